package f.h.a.a.i;

import android.content.Context;

import com.smartadserver.android.library.model.SASAdElement;

/**
 * Stand-in for the Smart AdServer SDK (not served): SASInterstitialManager under the R8 names SasAdapter uses
 * (c = placement, d = its view, e = listener, f_3 = showing). With no ad server nothing loads, so the listener is
 * never told of a loaded ad.
 */
public class u {
    /** a = interstitial loaded. */
    public interface a {
        void a(u manager, SASAdElement adElement);
    }

    public final f.h.a.a.f.a c;
    public final b d;
    public a e;
    public boolean f_3;

    public u(Context context, f.h.a.a.f.a placement) {
        this.c = placement;
        this.d = new b(context);
    }

    public static class b extends e_2 {
        public b(Context context) {
            super(context);
        }

        /**
         * Failures are dropped here, while the SDK reports them.
         */
        @Override
        public void onLoadFailed(Exception e) {
        }
    }
}
