/*
 * Callback attached to a loaded interstitial: when its b callback fires, it logs the error and
 * records a non-soft failure for the request with the interstitial suffix.
 */
package ads.network;

import f.e.b.d.a.j_2;
import app.core.Log;

public class AdMobInterstitialFailListener extends j_2 {
    public final AdMobNetwork network;
    public final AdRequest request;

    public AdMobInterstitialFailListener(AdMobNetwork network, AdRequest request) {
        this.network = network;
        this.request = request;
    }

    @Override
    public void b(f.e.b.d.a.a adError) {
        Log.error("AdMob failed with " + adError);
        network.recordFailure(request, false, "-interstitial");
    }
}
