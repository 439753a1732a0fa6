/*
 * Runs an ad request through AdManager later. Interstitial requests go through loadAdForRequest.
 * All other requests are added straight into the container with the given provider and a null
 * second argument.
 */
package ads.network;

public final class AdShowRunnable implements Runnable {
    public final AdManager adManager;
    public final AdRequest request;
    public final AdProvider provider;

    public AdShowRunnable(AdManager adManager, AdRequest adRequest, AdProvider adProvider) {
        this.adManager = adManager;
        this.request = adRequest;
        this.provider = adProvider;
    }

    @Override
    public final void run() {
        if (this.request.isInterstitial()) {
            this.adManager.loadAdForRequest(this.request, this.provider);
        } else {
            this.adManager.addAdToContainer(this.request, null, this.provider);
        }
    }
}
