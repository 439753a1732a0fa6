package f.h.a.a.i;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;

/**
 * Stand-in for the Smart AdServer SDK (not served): SASAdView, the base of its banner and interstitial views, under the
 * R8 names SasAdapter uses (D = load a placement, w0 = the view's load handler, F = destroy, T = show). There is no
 * ad server here: a load reports "no ad to deliver" to the listener, later on the main thread as the SDK does.
 */
public abstract class e_2 extends android.widget.FrameLayout {
    public final Object w0 = null;
    public boolean destroyed;

    public e_2(Context context) {
        super(context);
    }

    /**
     * The handler, prefetch and extras are ignored, and every load fails.
     */
    public void D(final f.h.a.a.f.a placement, Object handler, boolean prefetch, Object extras) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!destroyed) {
                    onLoadFailed(new SASNoAdToDeliverException("No ad to deliver for page " + placement.pageId));
                }
            }
        });
    }

    public abstract void onLoadFailed(Exception e);

    public void F() {
        destroyed = true;
    }

    /** Shows a loaded ad; none is ever loaded here. */
    public void T(boolean show) {
    }
}
