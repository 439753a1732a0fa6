/*
 * Runs later to show a loaded interstitial object on the request's activity. It first checks,
 * through the AdMobNetwork's host, that the activity has not been destroyed.
 */
package ads.network;

public final class AdShowRunnable2 implements Runnable {
    public final AdMobNetwork manager;
    public final AdRequest slot;
    public final f.e.b.d.a.w.a callback;

    public AdShowRunnable2(AdMobNetwork loadCallback, AdRequest adRequest, f.e.b.d.a.w.a interstitialAd) {
        this.manager = loadCallback;
        this.slot = adRequest;
        this.callback = interstitialAd;
    }

    @Override
    public final void run() {
        // The host is cast to AdManager two lines down, so a host of any other type would throw
        // ClassCastException here.
        AdProvider.AdHost host = this.manager.host;
        androidx.fragment.app.FragmentActivity activity = this.slot.activity;
        // Only show when the requesting activity is still alive
        if (!((AdManager) host).isActivityDestroyed(activity)) {
            this.callback.d(this.slot.activity);
        }
    }
}
