/*
 * Dismisses the dialog on click without writing anything first. Any colour selected so far is
 * therefore dropped, unlike the save listener, which stores it before dismissing.
 */
package app.pelbelor;

import android.view.View;

import de.greenrobot.tvguide.activity.ColorPickerDialogFragment;

/**
 * Closes the colour picker without storing anything.
 */
public final class ColorPickerCancelListener implements View.OnClickListener {
    public final ColorPickerDialogFragment fragment;

    public ColorPickerCancelListener(ColorPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
