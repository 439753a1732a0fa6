package f.e.b.d.a.w;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.interstitial.InterstitialAd (static a = load, b = setFullScreenContentCallback,
 * d = show). No ad server is reached from here: a load reports a network error (code 2) on the main thread.
 */
public abstract class a {
    public static void a(Context context, String adUnitId, f.e.b.d.a.d_2 request, final b callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.a(new f.e.b.d.a.k_2(2, "Network error"));
            }
        });
    }

    public abstract void b(f.e.b.d.a.j_2 callback);

    public abstract void d(Activity activity);
}
