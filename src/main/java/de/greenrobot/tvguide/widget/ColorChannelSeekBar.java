/*
 * Edits one color channel with a label read from a styled attribute, a SeekBar limited to 0..255,
 * and a text view showing the current value. When the bar moves, the value text is refreshed. If a
 * progress listener is set, the change is pushed through the owning picker to the color dialog:
 * the picker's combined color is stored on the dialog fragment and tints the fragment's preview
 * item. Both listeners are cast without checks, so the progress listener must be an
 * AdvancedColorPickerListener and the picker's listener a ColorPickerCallback.
 */
package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.prefs.AttrIds;
import app.color.AdvancedColorPickerListener;
import app.pelbelor.ColorPickerCallback;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.ColorPickerDialogFragment;

public class ColorChannelSeekBar extends RelativeLayout {

    /**
     * Has no methods; the bar casts the stored listener to AdvancedColorPickerListener to reach
     * its picker.
     */
    public interface OnProgressChangedListener {
    }

    public TextView progressText;
    public SeekBar seekBar;
    public OnProgressChangedListener listener;

    public ColorChannelSeekBar(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews(attrs);
    }

    private void setProgressText(int progress) {
        this.progressText.setText(String.valueOf(progress));
    }

    private void setupViews(AttributeSet attrs) {
        inflate(this.getContext(), R.layout.widget_color_channel, this);

        TextView labelText = (TextView) findViewById(R.id.textViewColorChannelLabel);

        // attrs is null when the view is built in code, and the label then keeps whatever text the
        // layout gives it.
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, AttrIds.primaryAttrs, 0, 0
            );

            try {
                // Index 0 is the first entry of AttrIds.primaryAttrs; a missing attribute gives
                // null, which shows as empty text.
                labelText.setText(a.getString(0));
            } finally {
                // The TypedArray must be recycled even if reading throws, hence the finally.
                a.recycle();
            }
        }

        progressText = (TextView) findViewById(R.id.textViewColorChannelProgress);
        setProgressText(0);

        seekBar = (SeekBar) findViewById(R.id.seekBarColorChannel);
        // 255 is the largest byte value, so the progress is exactly one 8-bit channel of the
        // color.
        seekBar.setMax(255);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic setProgress calls alike, so the label
                // tracks both.
                setProgressText(progress);

                if (listener != null) {
                    // Forward the new color to the picker's listener
                    AdvancedColorPicker picker = ((AdvancedColorPickerListener) listener).picker;
                    AdvancedColorPicker.OnColorChangedListener colorListener = picker.listener;
                    if (colorListener != null) {
                        // getColor reads all three bars again, so the color already includes the
                        // channel that just changed.
                        int color = picker.getColor();
                        ColorPickerDialogFragment fragment = ((ColorPickerCallback) colorListener).fragment;
                        fragment.selectedColor = color;
                        // SRC_IN paints the background in the selected color while keeping the
                        // background's own alpha, so its shape stays.
                        fragment.textColoredItem.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // SeekBar fires no change callback when the value is unchanged, so the label is set here
        // explicitly as well.
        seekBar.setProgress(progress);
        setProgressText(progress);
    }
}
