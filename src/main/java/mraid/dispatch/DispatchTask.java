/*
 * Runnable that hands an ad result to the listener callback that matches the ad's view. Banner
 * views go to the banner listener, interstitial containers go to the interstitial or native
 * listener depending on the ad format, and any other view goes to the video listener. Every field
 * is fixed at construction.
 */
package mraid.dispatch;

import com.smartadserver.android.library.model.SASFormatType;

import ad.video.view.BannerView;
import ad.video.view.InterstitialView;
import ads.tracking.AdResponse;

import java.util.HashMap;

public class DispatchTask implements Runnable {

    public final RequestContext requestContext;
    public final RequestListener listener;
    public final AdResponse adRequest;
    public final String action;
    public final HashMap params;
    public final AdResult result;

    public DispatchTask(final RequestContext requestContext, final RequestListener listener, final String action, final HashMap params, final AdResult result, AdResponse adRequest) {
        this.requestContext = requestContext;
        this.listener = listener;
        this.action = action;
        this.params = params;
        this.result = result;
        this.adRequest = adRequest;
    }

    @Override
    public void run() {

        // Each cast assumes the listener and result match the branch taken, and a mismatch throws
        // ClassCastException. A null response fails every instanceof test and falls through to the
        // video branch.
        if (requestContext.response instanceof BannerView) {
            ((BannerListener) listener).onBannerResult(requestContext.context, action, params, (BannerAdResult) result);

        } else if (requestContext.response instanceof InterstitialView.Container) {
            // adRequest is read only in this branch, so the other branches tolerate a null one.
            if (adRequest.format == SASFormatType.INTERSTITIAL) {
                ((InterstitialListener) listener).onInterstitialResult(requestContext.context, action, params, (InterstitialAdResult) result);
            } else {
                ((NativeListener) listener).onNativeResult(requestContext.context, action, params, (NativeAdResult) result);
            }

        } else {
            ((VideoListener) listener).onVideoResult(requestContext.context, action, params, (VideoAdResult) result);
        }
    }
}
