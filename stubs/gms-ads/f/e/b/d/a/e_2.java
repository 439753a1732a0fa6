package f.e.b.d.a;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.AdSize (a_4 BANNER, b FULL_BANNER, c LARGE_BANNER, d LEADERBOARD, e MEDIUM_RECTANGLE, i INVALID; k = width, n = adaptive). */
public class e_2 {
    public static final e_2 a_4 = new e_2(320, 50);
    public static final e_2 b = new e_2(468, 60);
    public static final e_2 c = new e_2(320, 100);
    public static final e_2 d = new e_2(728, 90);
    public static final e_2 e = new e_2(300, 250);
    public static final e_2 i = new e_2(0, 0);
    public final int k;
    public final int height;
    public boolean n;

    public e_2(int width, int height) {
        this.k = width;
        this.height = height;
    }
}
