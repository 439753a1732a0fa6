/*
 * Native result whose constructor takes a context, URL parameters and ad response but stores none.
 */
package mraid.dispatch;

import ads.tracking.AdResponse;

import java.util.HashMap;

public class ParamsRequest extends NativeAdResult {

    public ParamsRequest(RequestContext context, HashMap urlParams, AdResponse adRequest) {
    }
}
