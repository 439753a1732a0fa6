/*
 * A Runnable that sets the placeholder layout's visibility to 8 when a placeholder exists. It sets
 * the ad container's visibility to 0 unless the element's T0 is true, then enables the pre-draw
 * listener. The listener is enabled in every case, even when the container is left as it was.
 */
package ad.video.view;

import android.widget.RelativeLayout;

import com.smartadserver.android.library.model.SASNativeVideoAdElement;

public class LayoutVisibilityTask implements Runnable {
    public final AdView adView;
    public final SASNativeVideoAdElement element;

    public LayoutVisibilityTask(AdView adView2, SASNativeVideoAdElement videoAdElement) {
        this.adView = adView2;
        this.element = videoAdElement;
    }

    public void run() {
        RelativeLayout relativeLayout = this.adView.placeholderLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(8);
        }
        if (!this.element.T0()) {
            this.adView.adContainer.setVisibility(0);
        }
        this.adView.setPreDrawListenerEnabled(true);
    }
}
