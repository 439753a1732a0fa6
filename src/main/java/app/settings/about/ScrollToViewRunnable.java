package app.settings.about;

import android.view.View;
import android.widget.ScrollView;

/**
 * Smoothly scrolls the about fragment's scroll view so that the given view's top edge reaches the
 * top of the visible area.
 */
public final class ScrollToViewRunnable implements Runnable {
    public final AboutFragment fragment;
    public final View view;

    public ScrollToViewRunnable(AboutFragment fragment, View view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        ScrollView scrollView = this.fragment.binding.scrollView;
        int top = 0;
        // Sum the offsets of the view and its parents up to the scroll view
        for (View current = view; current != scrollView; current = (View) current.getParent()) {
            // getTop is relative to the immediate parent, so nested offsets add up; for example, a
            // view at 40 inside a group at 300 scrolls to 340. The loop ends only at the scroll
            // view, so the view must be one of its descendants.
            top += current.getTop();
        }
        scrollView.smoothScrollTo(0, top);
    }
}
