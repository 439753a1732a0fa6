/*
 * Listener that receives banner results along with the context, action and parameters.
 */
package mraid.dispatch;

import android.content.Context;

import java.util.Map;

public interface BannerListener extends RequestListener {
    void onBannerResult(Context context, String action, Map<String, String> params, BannerAdResult result);
}
