/*
 * Collects the user agent and package name for a context at construction. The package name comes
 * from the context, or from AdUtils.defaultPackageName when the context is null, read after
 * AdUtils.initialize has run.
 */
package app.net.cookie;

import android.content.Context;

import ad.util.AdUtils;

public class AppInfo {
    public static long counter;
    public Context context;
    public String currentCall;
    public long lastUpdated = -1L;
    public boolean initialized = false;
    public String packageName;
    public String userAgent;

    public AppInfo(Context context) {
        this.context = context;
        userAgent = AdUtils.getUserAgent(context);
        AdUtils.initialize(context);
        String packageName2 = AdUtils.defaultPackageName;
        packageName = (context != null ? context.getPackageName() : packageName2);
    }
}
