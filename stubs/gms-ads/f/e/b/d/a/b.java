package f.e.b.d.a;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.AdListener (c = onAdFailedToLoad, f = onAdLoaded). */
public abstract class b {
    public void c(k_2 error) {
    }

    public void f() {
    }
}
