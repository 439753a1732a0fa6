package f.e.b.b.v0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: MobileAds.initialize as i(). Initialization completes (on the main thread); no ad server is reached. */
public class b {
    public static void i(Context context, final f.e.b.d.a.u.b listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(new f.e.b.d.a.u.a() {
                });
            }
        });
    }
}
