package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for ColorSeekBar (com.rtugeek.android:colorseekbar, not served): a seek bar over the colour wheel,
 * position 0..360 is the hue of a fully saturated, bright colour. Only the members the app calls.
 */
public class ColorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        setOnSeekBarChangeListener(this);
    }

    public float getColorPosition() {
        return getProgress();
    }

    public void setColorBarValue(int value) {
        setProgress(value);
    }

    public int getColor() {
        return Color.HSVToColor(new float[] {getProgress(), 1f, 1f});
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onColorChangeListener(progress, 0, getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
