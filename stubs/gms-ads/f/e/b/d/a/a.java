package f.e.b.d.a;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.AdError (a = code). */
public class a {
    public final int a;
    public final String message;

    public a(int code, String message) {
        this.a = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(" + a + ", " + message + ")";
    }
}
