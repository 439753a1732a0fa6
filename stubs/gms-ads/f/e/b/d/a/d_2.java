package f.e.b.d.a;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.AdRequest, built from its Builder (a). */
public class d_2 {
    public d_2(a builder) {
    }

    public static class a {
    }
}
