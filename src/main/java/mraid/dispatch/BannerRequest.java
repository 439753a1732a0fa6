/*
 * Banner result whose constructor takes a context and ad response but stores neither.
 */
package mraid.dispatch;

import ads.tracking.AdResponse;

public class BannerRequest extends BannerAdResult {

    public BannerRequest(RequestContext context, AdResponse adRequest) {
    }
}
