/*
 * On each global layout, subtracts the visible window frame height of the view with rootViewId
 * from its root view's height, and treats a gap over 100 pixels as the soft keyboard being shown.
 * Only changes of that state update visible, and each change is posted as a
 * KeyboardVisibilityEvent on the default EventBus when notifyEvents is set.
 */
package app.logo;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final boolean notifyEvents;
    public final int rootViewId;
    public boolean visible;

    public KeyboardVisibilityDetector(Activity activity, int i, boolean z) {
        this.activity = activity;
        this.rootViewId = i;
        this.notifyEvents = z;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        View findViewById = this.activity.findViewById(this.rootViewId);
        findViewById.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 1920 and a visible frame of 1200 give 720, which counts as
        // visible; a gap of 80 does not. A missing view with rootViewId throws
        // NullPointerException here.
        int height = findViewById.getRootView().getHeight() - (rect.bottom - rect.top);
        boolean z = height > 100;
        if (z != this.visible) {
            this.visible = z;
            if (this.notifyEvents) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyboardVisibilityEvent(z, height));
            }
        }
    }

    public static class KeyboardVisibilityEvent {
        public final boolean visible;

        /**
         * The height argument is not stored; subscribers receive only the visibility.
         */
        public KeyboardVisibilityEvent(boolean z, int i) {
            this.visible = z;
        }
    }
}
