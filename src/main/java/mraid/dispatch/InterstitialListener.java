/*
 * Listener that receives interstitial results along with the context, action and parameters.
 */
package mraid.dispatch;

import android.content.Context;

import java.util.Map;

public interface InterstitialListener extends RequestListener {
    void onInterstitialResult(Context context, String action, Map<String, String> params, InterstitialAdResult result);
}
