/*
 * Listener that receives video results along with the context, action and parameters.
 */
package mraid.dispatch;

import android.content.Context;

import java.util.Map;

public interface VideoListener extends RequestListener {
    void onVideoResult(Context context, String action, Map<String, String> params, VideoAdResult result);
}
