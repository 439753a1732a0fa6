package f.e.b.d.a;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.FullScreenContentCallback (b = onAdFailedToShowFullScreenContent). */
public abstract class j_2 {
    public void b(a error) {
    }
}
