/*
 * Opens the colour picker for the tapped genre row, but only while the genre fragment is in
 * custom-colour mode. Users without premium get the purchase dialog instead. The row's position is
 * read from the view holder at click time, so a row that moved since binding resolves to its
 * current group, and a removed row is ignored.
 */
package app.pelbelor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.ColorPickerDialogFragment;
import de.greenrobot.tvguide.activity.PelbeLorFragment;
import de.greenrobot.tvguide.model.Genre;

public final class GenreColorPickerClickListener implements View.OnClickListener {
    public final GenreAdapter.GenreViewHolder holder;
    public final GenreAdapter.GenreClickListener callback;

    public GenreColorPickerClickListener(GenreAdapter.GenreViewHolder holder, GenreAdapter.GenreClickListener callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        GenreAdapter.GenreClickListener callback = this.callback;
        // The position is read now rather than captured at bind time. NO_POSITION means the row is
        // no longer in the adapter, so the click is dropped.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && callback != null) {
            // Assumes every callback is a PelbeLorFragment.GenreClickCallback; any other type
            // throws ClassCastException.
            final PelbeLorFragment pelbeLorFragment = ((PelbeLorFragment.GenreClickCallback) callback).fragment;
            if (pelbeLorFragment.customColorMode) {
                Boolean premium = ((App) pelbeLorFragment.getActivity().getApplication()).getPurchaseManager().premiumState;
                // A null premium state counts as not premium, so the purchase dialog also shows
                // while that state is still unknown.
                if (!(premium != null && premium)) {
                    PurchaseDialogFragment.show(pelbeLorFragment.getParentFragmentManager());
                } else {
                    GenreAdapter genreAdapter = pelbeLorFragment.adapter;
                    GenreAdapter.GenreGroup group;
                    // positions outside of the list have no group
                    if (adapterPosition >= 0 && adapterPosition <= genreAdapter.genres.size() - 1) {
                        group = genreAdapter.genres.get(adapterPosition);
                    } else {
                        group = null;
                    }
                    if (group != null) {
                        // The group's first genre supplies the id that the picker receives under
                        // the genreId key.
                        Genre genre = group.genres.get(0);
                        ColorPickerDialogFragment colorPickerDialogFragment = new ColorPickerDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("genreId", genre.getId());
                        colorPickerDialogFragment.setArguments(bundle);
                        colorPickerDialogFragment.show(pelbeLorFragment.getParentFragmentManager(), "color-picker-dialog");
                    }
                }
            }
        }
    }
}
