/*
 * A request callback that runs the base class's success or failure handling while holding the
 * AdLoader's monitor, then clears the loader's call field. TimeoutTask takes the same lock, so a
 * timeout cannot cut into completion. Once call is null, the timer only logs that it was dropped.
 */
package app.net.cookie;

import android.content.Context;

import java.io.IOException;

import ad.video.view.AdView;
import m.a0;
import m.d_2;

public class AdCallback extends AdRequestCallback {
    public final AdLoader loader;

    public AdCallback(AdLoader loader2, Context context, AdView.AdResponseHandler handler, String requestUrl, String requestBody, long timeoutMs) {
        super(context, handler, requestUrl, requestBody, timeoutMs);
        this.loader = loader2;
    }

    @Override // app.net.cookie.AdRequestCallback
    public void a(d_2 call, a0 response) {
        synchronized (this.loader) {
            super.a(call, response);
            this.loader.call = null;
        }
    }

    @Override // app.net.cookie.AdRequestCallback
    public void b(d_2 call, IOException exception) {
        synchronized (this.loader) {
            super.b(call, exception);
            this.loader.call = null;
        }
    }
}
