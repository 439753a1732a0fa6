/*
 * A cookie jar that reads and writes cookies through the platform WebView CookieManager, so
 * requests using this jar share one cookie store with WebViews. Both methods fetch the manager
 * lazily and retry on each call while it is still null. If getInstance throws, reading returns an
 * empty list and saving does nothing.
 */
package app.net.cookie;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m.j_2;
import m.k_2;
import m.r;

public class WebViewCookieJar implements k_2 {
    public static WebViewCookieJar INSTANCE = new WebViewCookieJar();
    public CookieManager cookieManager = null;

    @Override // m.k_2
    public List<j_2> a(r url) {
        String urlString = url.e;
        if (this.cookieManager == null) {
            try {
                this.cookieManager = CookieManager.getInstance();
            } catch (Exception unused) {
            }
        }
        CookieManager manager = this.cookieManager;
        String cookie = manager != null ? manager.getCookie(urlString) : null;
        if (cookie == null || cookie.isEmpty()) {
            return Collections.emptyList();
        }
        // getCookie returns all pairs in one semicolon-separated string, and each piece is parsed
        // separately with j_2.b. Example: "a=1; b=2" splits into "a=1" and " b=2", and the second
        // piece keeps its leading space.
        String[] split = cookie.split(";");
        ArrayList<j_2> cookies = new ArrayList<>(split.length);
        for (String part : split) {
            cookies.add(j_2.b(url, part));
        }
        return cookies;
    }

    @Override // m.k_2
    public void b(r url, List<j_2> list) {
        String urlString = url.e;
        if (this.cookieManager == null) {
            try {
                this.cookieManager = CookieManager.getInstance();
            } catch (Exception unused) {
            }
        }
        CookieManager manager = this.cookieManager;
        if (manager != null) {
            // Each entry is written in its toString form under the request URL's string, with one
            // setCookie call per cookie.
            for (j_2 entry : list) {
                manager.setCookie(urlString, entry.toString());
            }
        }
    }
}
