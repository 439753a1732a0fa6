/*
 * Extends Gallery so that flings carry no horizontal momentum: onFling passes a velocityX of zero
 * to the base class and forwards velocityY unchanged.
 */
package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGallery extends Gallery {

    public CustomGallery(Context contextarg, AttributeSet attrs) {
        super(contextarg, attrs);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, 0f, velocityY);
    }
}
