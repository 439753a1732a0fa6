package f.e.b.d.c;

import app.core.Log;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: the SDK's internal warning log (i4). */
public class a {
    public static void i4(String message, Throwable e) {
        Log.warn(message, e);
    }
}
