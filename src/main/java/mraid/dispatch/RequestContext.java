/*
 * Mutable holder pairing an Android Context with the ad view for one request; extras starts null
 * until a caller fills it.
 */
package mraid.dispatch;

import android.content.Context;

import ad.video.view.AdView;

import java.util.HashMap;

public class RequestContext {
    public HashMap<String, String> extras = null;
    public Context context;
    public AdView response;

    public RequestContext(Context context, AdView response) {
        this.context = context;
        this.response = response;
    }

}
