/*
 * Suppresses layout passes triggered by swapping the drawable, using a flag that is true only for
 * the duration of the superclass call.
 */
package de.greenrobot.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that ignores layout requests while a new drawable is being set.
 */
public class FixedSizeImageView extends ImageView {
    public boolean settingDrawable;

    public FixedSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestLayout() {
        // Requests raised at any other time still propagate normally.
        if (!settingDrawable) {
            super.requestLayout();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Set before the super call, since ImageView may call requestLayout from within it.
        settingDrawable = true;
        super.setImageDrawable(drawable);
        settingDrawable = false;
    }
}
