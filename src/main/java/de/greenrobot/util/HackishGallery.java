/*
 * Gallery that suppresses layout passes while the user scrolls: onScroll records each scroll's
 * uptime, and onLayout reads it to decide whether to lay out.
 */
package de.greenrobot.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class HackishGallery extends Gallery {

    /**
     * Uptime in milliseconds of the latest scroll; it starts at zero.
     */
    public long lastScrollTime;

    public HackishGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackishGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Stops feeding back layout changes as long as user scrolls */
    @Override
    public void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        // For example, a scroll at 1000 ms blocks layouts with unchanged bounds until 1200 ms, but
        // a size change always lays out.
        if (SystemClock.uptimeMillis() - lastScrollTime >= 200L || changed) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /** Remembers the last time the user scrolled */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        lastScrollTime = SystemClock.uptimeMillis();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
