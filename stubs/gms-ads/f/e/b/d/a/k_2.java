package f.e.b.d.a;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.LoadAdError (a = code; 2 = network error, 3 = no fill). */
public class k_2 extends a {
    public k_2(int code, String message) {
        super(code, message);
    }
}
