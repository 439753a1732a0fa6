package app.pelbelor;

import android.view.View;

import app.prefs.AppSettings;
import de.greenrobot.tvguide.activity.ColorPickerDialogFragment;

/**
 * Stores the selected colour as the genre's colour (and as the last picked one) and closes the dialog.
 */
public final class ColorPickerSaveClickListener implements View.OnClickListener {
    public final ColorPickerDialogFragment fragment;

    public ColorPickerSaveClickListener(ColorPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppSettings settings = fragment.colorPresetStore;
        // The edit is made on a copy, so setGenreColors receives a new array rather than the one
        // it handed out.
        int[] colors = settings.getGenreColors().clone();
        // Genre ids index the array directly; an id outside its length throws.
        colors[fragment.genre.getId()] = fragment.selectedColor;
        settings.lastResult = fragment.selectedColor;
        settings.setGenreColors(colors);
        fragment.dismiss();
    }
}
