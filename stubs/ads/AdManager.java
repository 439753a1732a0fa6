package ads.network;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppSettingsCache;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's ads.network.AdManager (src/main/java, out of the build until the ads issue, 15 of 17,
 * brings it in; delete stubs/ads then): ToolbarActivity, the base of every screen, calls it. It has no ad
 * providers, so no ad is ever loaded into a container; it keeps the list of shown activities. The details screen
 * reads the broadcast ads of the remote settings and hands the container over.
 */
public class AdManager {
    public final List<Class<? extends Activity>> shownActivities = new ArrayList<>();
    public final AppSettingsCache settings = App.getInstance().getAppSettings();

    /** The details screen registers itself when resumed; with no ad network there is nothing to load for it. */
    public void register(FragmentActivity activity) {
    }

    /** No ad network is here: the container is emptied and hidden, and no ad is loaded into it. */
    public AdProvider addAdToContainer(AdRequest request, AdProvider preloadedAd, AdProvider isReusable) {
        request.container.removeAllViews();
        request.container.setVisibility(View.GONE);
        return null;
    }

    public AdRequest findAdRequest(Activity activity) {
        ViewGroup adsContainer = (ViewGroup) activity.findViewById(R.id.containerAd);
        if (adsContainer != null && adsContainer.getTag() instanceof AdRequest) {
            return (AdRequest) adsContainer.getTag();
        }
        return null;
    }

    public void removeAdFromActivity(FragmentActivity activity) {
        ViewGroup adsContainer = (ViewGroup) activity.findViewById(R.id.containerAd);
        if (adsContainer != null) {
            if (adsContainer.getTag() instanceof AdRequest) {
                AdRequest request = (AdRequest) adsContainer.getTag();
                request.loadedAd.onAdDismissed(request);
                adsContainer.setTag(null);
            }
            adsContainer.removeAllViews();
            adsContainer.setVisibility(View.GONE);
        }
    }

    /** The banner of a screen: no ad provider, so the container stays empty. */
    public void showAd(Activity activity, ViewGroup container) {
    }

    /** An interstitial (PremiumFragment after a promo code): no ad provider, so none is shown. */
    public void show(android.content.Context context) {
    }

    /** No ad is ever pending: nothing to hand on. */
    public void dismissPendingAd(FragmentActivity currentActivity) {
    }
}
