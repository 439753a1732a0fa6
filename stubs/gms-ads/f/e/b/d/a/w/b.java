package f.e.b.d.a.w;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (a = onAdFailedToLoad, b = onAdLoaded). */
public abstract class b {
    public void a(f.e.b.d.a.k_2 error) {
    }

    public void b(Object ad) {
    }
}
