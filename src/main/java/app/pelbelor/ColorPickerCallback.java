package app.pelbelor;

import de.greenrobot.tvguide.activity.ColorPickerDialogFragment;
import de.greenrobot.tvguide.widget.AdvancedColorPicker;

/**
 * The advanced picker's listener: ColorChannelSeekBar hands the picked colour to this dialog.
 */
public final class ColorPickerCallback implements AdvancedColorPicker.OnColorChangedListener {
    /**
     * Only holds the dialog, through which the picked colour reaches it.
     */
    public final ColorPickerDialogFragment fragment;

    public ColorPickerCallback(ColorPickerDialogFragment fragment) {
        this.fragment = fragment;
    }
}
