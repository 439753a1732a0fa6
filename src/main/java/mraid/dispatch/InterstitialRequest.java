/*
 * Interstitial result whose constructor takes a context and ad response but stores neither.
 */
package mraid.dispatch;

import ads.tracking.AdResponse;

public class InterstitialRequest extends InterstitialAdResult {

    public InterstitialRequest(RequestContext context, AdResponse adRequest) {

    }
}
