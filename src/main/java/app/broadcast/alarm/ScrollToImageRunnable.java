/*
 * Sets the scroll position of the broadcast details view, either part way into the image or back
 * to the top. It does nothing when the root container or the scroll view is null.
 */
package app.broadcast.alarm;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

public final class ScrollToImageRunnable implements Runnable {
    public final BroadcastDetailsView panel;
    public final boolean scrollToImage;

    public ScrollToImageRunnable(BroadcastDetailsView broadcastDetailsView, boolean scrollToImage) {
        this.panel = broadcastDetailsView;
        this.scrollToImage = scrollToImage;
    }

    @Override
    public final void run() {
        BroadcastDetailsView broadcastDetailsView = this.panel;
        boolean scrollToImage = this.scrollToImage;
        if (broadcastDetailsView.rootContainer != null) {
            if (scrollToImage) {
                NestedScrollView nestedScrollView = broadcastDetailsView.scrollView;
                if (nestedScrollView != null) {
                    ImageView imageView = broadcastDetailsView.imageView;
                    // Integer division gives a third of the image height; for example, a 600-pixel
                    // image scrolls to y = 200.
                    nestedScrollView.scrollTo(0, imageView.getHeight() / 3);
                    return;
                }
                return;
            }
            NestedScrollView nestedScrollView2 = broadcastDetailsView.scrollView;
            if (nestedScrollView2 != null) {
                // 33 is View.FOCUS_UP
                nestedScrollView2.fullScroll(33);
            }
        }
    }
}
