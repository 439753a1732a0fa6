package app.pelbelor;

import android.view.View;

import de.greenrobot.tvguide.activity.ColorPickerDialogFragment;

/**
 * Switches the colour picker between the simple bar and the advanced RGB picker and remembers the choice.
 */
public final class AdvancedModeListener implements View.OnClickListener {
    public final ColorPickerDialogFragment fragment;

    public AdvancedModeListener(ColorPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The preference is written after the toggle, so it stores the new mode. apply() writes
        // asynchronously.
        fragment.setAdvancedMode(!fragment.advancedMode);
        fragment.preferences.edit().putBoolean("colorPickerIsAdvancedMode", fragment.advancedMode).apply();
    }
}
