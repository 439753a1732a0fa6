package f.e.b.d.g.a;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: the AdView's internal controller (i = the remote ad, none until an ad is loaded). */
public class l1 {
    public u i;
}
