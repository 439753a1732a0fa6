/*
 * Progress-change listener for ColorChannelSeekBar that keeps the AdvancedColorPicker it was
 * created for.
 */
package app.color;

import de.greenrobot.tvguide.widget.AdvancedColorPicker;
import de.greenrobot.tvguide.widget.ColorChannelSeekBar;

public final class AdvancedColorPickerListener implements ColorChannelSeekBar.OnProgressChangedListener {
	public final AdvancedColorPicker picker;

	public AdvancedColorPickerListener(AdvancedColorPicker picker) {
		this.picker = picker;
	}
}
