package f.e.b.d.g.g;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the form's web view client: a link consent://dismiss?personalized=true|false is the user's answer. */
public class f0 extends WebViewClient {
    public final e0 webView;

    public f0(e0 webView, Object unused) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!"consent".equals(uri.getScheme())) {
            return false;
        }
        webView.form.onAnswered(Boolean.parseBoolean(uri.getQueryParameter("personalized")));
        return true;
    }
}
