package app.pelbelor;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.genre.GenreColors;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.PelbeLorFragment;

/**
 * The genre dialog's reset menu: sets the user's genre colours back to the default colours.
 */
public final class PelbeLorRef implements PopupMenu.OnMenuItemClickListener {
    public final PelbeLorFragment dialog;

    public PelbeLorRef(PelbeLorFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ((App) dialog.getActivity().getApplication()).getSettings().setGenreColors(GenreColors.genreBackgroundColors.clone());
        return true;
    }
}
