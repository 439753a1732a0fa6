package f.e.b.d.g.g;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the form's web view; the form is ready once its page has loaded. */
public class e0 extends WebView {
    public final s form;

    public e0(Context context, s form) {
        super(context);
        this.form = form;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // This reports ready without waiting for the page to finish loading.
        b1.a.post(new Runnable() {
            public void run() {
                form.onLoaded();
            }
        });
    }
}
