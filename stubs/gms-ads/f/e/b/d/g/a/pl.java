package f.e.b.d.g.a;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: the SDK's main-thread handler (a). */
public class pl {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
