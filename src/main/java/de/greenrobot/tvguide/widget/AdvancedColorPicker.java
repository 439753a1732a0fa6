/*
 * Builds an RGB color editor out of three ColorChannelSeekBar children, one per channel, inflated
 * from a layout. One AdvancedColorPickerListener built around this picker is registered on all
 * three bars. getColor packs the bars' progress into a color int, and setColor splits a color back
 * into them. The listener field is only stored here; the channel bars read it when their progress
 * changes.
 */
package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.color.AdvancedColorPickerListener;

import de.greenrobot.tvguide.R;

public class AdvancedColorPicker extends RelativeLayout {

    /**
     * Has no methods; the channel bars cast the stored listener to ColorPickerCallback to reach
     * the dialog.
     */
    public interface OnColorChangedListener {
    }

    public ColorChannelSeekBar redSeekBar;
    public ColorChannelSeekBar greenSeekBar;
    public ColorChannelSeekBar blueSeekBar;
    public OnColorChangedListener listener;

    /**
     * The layout must hold the three ColorChannelSeekBar ids. The bars start at 0, so getColor
     * begins as opaque black.
     */
    public AdvancedColorPicker(final Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.widget_color_picker, this);

        AdvancedColorPickerListener progressListener = new AdvancedColorPickerListener(this);
        redSeekBar = (ColorChannelSeekBar) findViewById(R.id.colorChannelRed);
        redSeekBar.setOnProgressChangedListener(progressListener);
        greenSeekBar = (ColorChannelSeekBar) findViewById(R.id.colorChannelGreen);
        greenSeekBar.setOnProgressChangedListener(progressListener);
        blueSeekBar = (ColorChannelSeekBar) findViewById(R.id.colorChannelBlue);
        blueSeekBar.setOnProgressChangedListener(progressListener);
    }

    public int getColor() {
        // Each bar's max is 255, so progress maps straight to a channel byte. For example,
        // progress 255, 128, 0 gives opaque 0xFFFF8000.
        return Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress());
    }

    public void setColor(int color) {
        // Alpha is dropped. Each setProgress can fire that bar's change callback, so listeners see
        // intermediate colors, for example a new red with the old green and blue.
        redSeekBar.setProgress(Color.red(color));
        greenSeekBar.setProgress(Color.green(color));
        blueSeekBar.setProgress(Color.blue(color));
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }
}
