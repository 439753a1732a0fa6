/*
 * Passes each colour the seek bar reports straight to the dialog fragment as its selected colour.
 * The bar and alpha positions that come with it are not used, only the resulting colour int.
 */
package app.pelbelor;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import de.greenrobot.tvguide.activity.ColorPickerDialogFragment;

/**
 * The simple colour bar: its colour becomes the dialog's selected colour.
 */
public final class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {
    public final ColorPickerDialogFragment fragment;

    public ColorChangeListener(ColorPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        fragment.setSelectedColor(color);
    }
}
