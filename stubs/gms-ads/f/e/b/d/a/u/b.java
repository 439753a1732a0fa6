package f.e.b.d.a.u;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.initialization.OnInitializationCompleteListener (a = onInitializationComplete). */
public interface b {
    void a(a status);
}
