/*
 * Listener that receives native results along with the context, action and parameters.
 */
package mraid.dispatch;

import android.content.Context;

import java.util.Map;

public interface NativeListener extends RequestListener {
    void onNativeResult(Context context, String action, Map<String, String> params, NativeAdResult result);
}
