/*
 * A TimerTask that, when it fires, cancels the loader's in-flight call if one is still running. It
 * then reports a SASAdTimeoutException that names the timeout to the listener, and sends an error
 * report for the request URL.
 */
package app.net.cookie;

import com.smartadserver.android.library.exception.SASAdTimeoutException;

import java.util.TimerTask;

import ad.report.ErrorReporter;
import ad.util.AdUtils;
import ad.video.view.AdView;
import m.d_2;
import m.w;

public class TimeoutTask extends TimerTask {
    public final AdLoader loader;
    public final long timeoutMs;
    public final AdView.AdResponseHandler listener;
    public final String requestUrl;

    public TimeoutTask(AdLoader loader2, long timeoutMs2, AdView.AdResponseHandler handler, String requestUrl2) {
        this.loader = loader2;
        this.timeoutMs = timeoutMs2;
        this.listener = handler;
        this.requestUrl = requestUrl2;
    }

    @Override
    public void run() {
        synchronized (this.loader) {
            d_2 call = this.loader.call;
            // This runs under the loader's lock, the same lock AdCallback holds while completing.
            // Either the callback has already cleared call and the timer only logs, or the
            // callback waits until the cancel and the failure report finish. The timer is also
            // dropped when the call's n.d flag is set.
            if (call == null || ((w) call).n.d) {
                AdUtils.logDebug(AdLoader.TAG, "Cancel timer dropped");
            } else {
                String tag = AdLoader.TAG;
                AdUtils.logDebug(tag, "Cancelling ad call");
                ((w) this.loader.call).a();
                // Example: a 10000 ms timeout produces the message "Ad request timeout (10000
                // ms)".
                SASAdTimeoutException timeoutException = new SASAdTimeoutException("Ad request timeout (" + this.timeoutMs + " ms)");
                this.listener.adLoadingFailed(timeoutException);
                ErrorReporter.report(this.loader.context, this.requestUrl, timeoutException, AdUtils.getEnvironmentInfo(), tag, "", 100);
            }
        }
    }
}
