/*
 * Finds each of the color dialog's ten views by id under the given root view and stores it in the
 * matching public field of the target fragment, from the mode button and sample item to the two
 * controls, four presets and two action buttons. Each lookup is required, so a missing or wrongly
 * typed view fails at bind time, and the quoted field name appears in that error. unbind nulls the
 * target and all ten fields.
 */
package de.greenrobot.tvguide.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.widget.AdvancedColorPicker;

public class ColorPickerDialogFragment_ViewBinding implements Unbinder {
  public ColorPickerDialogFragment target;

  public ColorPickerDialogFragment_ViewBinding(ColorPickerDialogFragment target, View source) {
    this.target = target;

    target.buttonAdvancedMode = Utils.findRequiredViewAsType(source, R.id.buttonDialogColorPickerAdvanced, "field 'buttonAdvancedMode'", Button.class);
    target.textColoredItem = Utils.findRequiredViewAsType(source, R.id.textViewDialogColorPickerItem, "field 'textColoredItem'", TextView.class);
    target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.colorSeekBarDialogColorPicker, "field 'colorSeekBar'", ColorSeekBar.class);
    target.advancedColorPicker = Utils.findRequiredViewAsType(source, R.id.advancedColorPickerDialogColorPicker, "field 'advancedColorPicker'", AdvancedColorPicker.class);
    target.buttonPresetLast = Utils.findRequiredViewAsType(source, R.id.imageButtonDialogColorPickerPresetLast, "field 'buttonPresetLast'", ImageButton.class);
    target.buttonPresetPrevious = Utils.findRequiredViewAsType(source, R.id.imageButtonDialogColorPickerPresetPrevious, "field 'buttonPresetPrevious'", ImageButton.class);
    target.buttonPresetColored = Utils.findRequiredViewAsType(source, R.id.imageButtonDialogColorPickerPresetColored, "field 'buttonPresetColored'", ImageButton.class);
    target.buttonPresetGrey = Utils.findRequiredViewAsType(source, R.id.imageButtonDialogColorPickerPresetGrey, "field 'buttonPresetGrey'", ImageButton.class);
    target.buttonDiscard = Utils.findRequiredViewAsType(source, R.id.buttonDialogColorPickerDiscard, "field 'buttonDiscard'", Button.class);
    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.buttonDialogColorPickerConfirm, "field 'buttonConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ColorPickerDialogFragment target = this.target;
    // The first unbind clears target, so any later call throws instead of touching the fragment.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.buttonAdvancedMode = null;
    target.textColoredItem = null;
    target.colorSeekBar = null;
    target.advancedColorPicker = null;
    target.buttonPresetLast = null;
    target.buttonPresetPrevious = null;
    target.buttonPresetColored = null;
    target.buttonPresetGrey = null;
    target.buttonDiscard = null;
    target.buttonConfirm = null;
  }
}
