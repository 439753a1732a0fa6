package f.e.b.d.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: com.google.android.gms.ads.AdView (a = loadAd; m = its controller). No ad server is reached from here:
 * a load reports a network error (code 2) to the listener on the main thread.
 */
public class g_2 extends FrameLayout {
    public final f.e.b.d.g.a.l1 m = new f.e.b.d.g.a.l1();
    public e_2 adSize;
    public String adUnitId;
    public b listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        f.e.b.d.g.a.pl.a.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.c(new k_2(2, "Network error"));
                }
            }
        });
    }
}
