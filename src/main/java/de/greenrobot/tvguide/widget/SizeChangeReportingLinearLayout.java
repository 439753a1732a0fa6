/*
 * A LinearLayout that, once the framework has applied a new size, calls every listener in its
 * public list with no arguments; callers add and remove listeners on that list directly.
 */
package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A LinearLayout that tells its listeners when its size changed (the galleries' ad container). */
public class SizeChangeReportingLinearLayout extends LinearLayout {
    public interface SizeChangeListener {
        void onSizeChanged();
    }

    public final List<SizeChangeListener> sizeChangeListeners = new ArrayList<>();

    public SizeChangeReportingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException; such changes count from the next size change.
        for (SizeChangeListener listener : new ArrayList<>(sizeChangeListeners)) {
            listener.onSizeChanged();
        }
    }
}
