package f.e.b.d.g.g;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the SDK's main-thread handler (a). */
public class b1 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
