package ads.network;

/**
 * Stands in for the app's ads.network.AdProvider (src/main/java, out of the build until the ads issue, 15 of 17,
 * brings it in; delete stubs/ads then): the calls a shown ad gets from its activity.
 */
public abstract class AdProvider {
    public void onAdShown(AdRequest adRequest) {
    }

    public void onAdHidden(AdRequest adRequest) {
    }

    public void onAdDismissed(AdRequest adRequest) {
    }
}
