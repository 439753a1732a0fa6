/*
 * A WebView subclass that ignores the client passed in by callers and installs its own clients
 * instead. Each override creates an AdChromeClient or AdWebViewClient the first time it runs and
 * stores it on the shared AdView. It links that client back to the AdView and clears the stored
 * client's delegate on every call.
 */
package ad.video.view;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import ad.web.AdChromeClient;
import ad.web.AdWebViewClient;

public class AdWebView extends BaseAdWebView {
    public final AdView adView;
    public final Context context;

    /**
     * context2 goes to the WebView superclass and context3 is kept in the context field, so the
     * two can differ.
     */
    public AdWebView(AdView adView2, Context context2, Context context3) {
        super(context2);
        this.adView = adView2;
        this.context = context3;
    }

    @Override // android.webkit.WebView
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // The argument is never read. super.setWebChromeClient runs only while the AdView's
        // chromeClient is still null, and later calls just reset the delegate.
        if (this.adView.chromeClient == null) {
            this.adView.chromeClient = new AdChromeClient();
            AdChromeClient chromeClient = this.adView.chromeClient;
            chromeClient.adView = this.adView;
            super.setWebChromeClient(chromeClient);
        }
        this.adView.chromeClient.delegate = null;
    }

    @Override // android.webkit.WebView
    public void setWebViewClient(WebViewClient webViewClient) {
        // As with the chrome client, the argument is unused, and super is called only while the
        // AdView's webViewClient field is null.
        if (this.adView.webViewClient == null) {
            this.adView.webViewClient = new AdWebViewClient();
            AdWebViewClient viewClient = this.adView.webViewClient;
            viewClient.adView = this.adView;
            super.setWebViewClient(viewClient);
        }
        this.adView.webViewClient.delegate = null;
    }
}
