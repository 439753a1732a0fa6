/*
 * A pre-draw listener that, before each draw, either updates a parallax ad or keeps a native video
 * ad sticky once its container scrolls above the scroll parent's top. For video, it reads the
 * screen positions of the scroll parent, ad container and anchor view into arrays on the AdView.
 * It then updates the overflow values and switches stickiness through setSticky. It always returns
 * true, so drawing goes ahead.
 */
package ad.video.view;

import android.view.ViewTreeObserver;

import com.smartadserver.android.library.model.SASNativeParallaxAdElement;
import com.smartadserver.android.library.model.SASNativeVideoAdElement;

import ad.util.AdUtils;

public class ScrollVisibilityListener implements ViewTreeObserver.OnPreDrawListener {
    public final AdView adView;

    public ScrollVisibilityListener(AdView adView2) {
        this.adView = adView2;
    }

    public boolean onPreDraw() {
        AdView adView2 = this.adView;
        // The parallax update runs only when a parallax container exists, the element is a
        // parallax element and parallaxOffset still equals Integer.MAX_VALUE. Every other case
        // falls into the video branch.
        if (adView2.parallaxContainer == null || !(adView2.currentAdElement instanceof SASNativeParallaxAdElement) || adView2.parallaxOffset != Integer.MAX_VALUE) {
            AdView adView3 = this.adView;
            if ((adView3.currentAdElement instanceof SASNativeVideoAdElement) && !adView3.stickyDisabled) {
                int orientation = AdUtils.getScreenOrientation(adView3.getContext());
                adView3.scrollParent.getLocationOnScreen(adView3.scrollParentLocation);
                adView3.adContainer.getLocationOnScreen(adView3.adContainerLocation);
                adView3.anchorView.getLocationOnScreen(adView3.anchorLocation);
                int top = adView3.adContainerLocation[1];
                int bottom = adView3.adContainer.getHeight() + adView3.adContainerLocation[1];
                int top2 = adView3.scrollParentLocation[1];
                int bottom2 = adView3.scrollParent.getHeight() + adView3.scrollParentLocation[1];
                int top3 = adView3.anchorLocation[1];
                int bottom3 = adView3.anchorView.getHeight() + adView3.anchorLocation[1];
                // Overflow values are refreshed only while the container is shown and not sticky,
                // so a sticky ad keeps its last values. Example: a container top of 100 and a
                // parent top of 300 give a topOverflow of -200, which sets outOfView.
                if (adView3.adContainer.isShown() && !adView3.sticky) {
                    adView3.topOverflow = top - top2;
                    adView3.bottomOverflow = bottom2 - bottom;
                }
                adView3.outOfView = adView3.topOverflow < 0;
                // The ad becomes sticky only when orientation is 1. It stops being sticky when the
                // anchor lies strictly inside the parent's vertical span, or when orientation is
                // 0.
                if (!adView3.sticky && adView3.outOfView && orientation == 1) {
                    adView3.setSticky(true, false);
                } else if (adView3.sticky && ((top3 > top2 && bottom3 < bottom2) || orientation == 0)) {
                    adView3.setSticky(false, false);
                }
                // When the parent or container height changes, Y shifts by the difference between
                // the new and old offsets. Example: an offset of 500 with a parent of 1200 and a
                // container of 400 gives 800, so Y moves down by 300.
                if (adView3.sticky && adView3.stickyOffset > 0) {
                    int height = adView3.scrollParent.getHeight() - adView3.adContainer.getHeight();
                    if (adView3.stickyOffset != height) {
                        adView3.setY((adView3.getY() - ((float) adView3.stickyOffset)) + ((float) height));
                        adView3.stickyOffset = height;
                    }
                }
            }
        } else {
            adView2.updateParallax();
        }
        return true;
    }
}
