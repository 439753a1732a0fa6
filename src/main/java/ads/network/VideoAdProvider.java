/*
 * Ad provider named "mopub" that serves banners and interstitials through the MoPub SDK. prepare
 * starts SDK initialization at most once, guarded by the flags on the shared GdprConsentManager,
 * and isReusable reports whether that manager is marked initialized. Banners are MoPubView
 * instances added at 50 dp height to the request container. Interstitials are loaded as
 * MoPubInterstitial objects and shown as soon as they load, provided the activity is still alive.
 * Load results go back to the AdManager host, which counts loads and receives failures.
 */
package ads.network;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import app.core.Log;
import app.util.Analytics;

public class VideoAdProvider extends AdProvider {
    public VideoAdProvider(AdProvider.AdHost adHost) {
        super(adHost, "mopub");
    }

    /**
     * Picks an encoded ad unit string by request type (3, 2, or any other value) and returns it
     * decoded through the host's adTracker, so the host must be an AdManager.
     */
    public final String getAdUnitId(int requestType) {
        String str;
        if (requestType == 3) {
            str = "K2g5L2M/YWlhd2lkajA/fCEiKn14PHJ/fHdxMC5xfnU=";
        } else if (requestType == 2) {
            str = "eGxqKjNsMzwycD0wO2A1IyR4cXgqa34nfSZ3MCMoKSY=";
        } else {
            str = "Kzg7ID45ZjlgImNtbDVnJ3x3fnJ0ZXJ9dH4gMHN5L3Q=";
        }
        return ((AdManager) this.host).adTracker.decodeText(str);
    }

    @Override
    public boolean isReusable() {
        // Reflects the shared GdprConsentManager.initialized flag, so the provider counts as
        // reusable only once that flag is set.
        return GdprConsentManager.getInstance().initialized;
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        DisplayMetrics displayMetrics = adRequest.container.getResources().getDisplayMetrics();
        MoPubView moPubView = new MoPubView(adRequest.activity);
        moPubView.setAdUnitId(getAdUnitId(adRequest.requestType));
        moPubView.setBannerAdListener(new MoPubBannerListener(adRequest));
        // Width -1 is MATCH_PARENT. The height converts 50 dp to pixels with rounding; for
        // example, density 2.75 gives 137.5 + 0.5, which truncates to 138 px.
        adRequest.container.addView(moPubView, -1, (int) ((displayMetrics.density * 50.0f) + 0.5f));
        moPubView.loadAd();
        Analytics.trackEvent("ads", "show", this.providerName, null);
    }

    @Override
    public void onAdDismissed(AdRequest adRequest) {
        int childCount = adRequest.container.getChildCount();
        // Looks for MoPubView children, detaches them from the container and calls destroy on
        // them.
        for (int index = 0; index < childCount; index++) {
            View childAt = adRequest.container.getChildAt(index);
            if (childAt instanceof MoPubView) {
                adRequest.container.removeView(childAt);
                ((MoPubView) childAt).destroy();
            }
        }
    }

    @Override
    public void onAdLoaded(Object obj) {
        // Only an interstitial object is destroyed here; a loaded object of any other type is left
        // as it is.
        if (obj instanceof MoPubInterstitial) {
            ((MoPubInterstitial) obj).destroy();
        }
    }

    @Override
    public void prepare(Context context) {
        GdprConsentManager gdprConsentManager = GdprConsentManager.getInstance();
        String adUnitId = getAdUnitId(1);
        // The check and the setting of initializing happen inside the lock on the shared manager,
        // so concurrent prepare calls start SDK initialization at most once. The configuration
        // uses the ad unit for request type 1 and turns SDK logging off.
        synchronized (gdprConsentManager) {
            if (!gdprConsentManager.initialized && !gdprConsentManager.initializing) {
                gdprConsentManager.initializing = true;
                MoPub.initializeSdk(context, new SdkConfiguration.Builder(adUnitId).withLogLevel(MoPubLog.LogLevel.NONE).build(), new MoPubInitListener(gdprConsentManager));
            }
        }
    }

    @Override
    public void showInContainer(AdRequest adRequest) {
        // This only starts loading; the interstitial is shown later from the listener's
        // onInterstitialLoaded.
        MoPubInterstitial moPubInterstitial = new MoPubInterstitial(adRequest.activity, getAdUnitId(adRequest.requestType));
        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitialListener(adRequest));
        moPubInterstitial.load();
    }

    @Override
    public boolean supportsBanner() {
        return false;
    }

    public class MoPubBannerListener implements MoPubView.BannerAdListener {
        public final AdRequest slot;

        public MoPubBannerListener(AdRequest adRequest) {
            this.slot = adRequest;
        }

        @Override
        public void onBannerClicked(MoPubView moPubView) {
            Analytics.trackEvent("ads", "clicked", VideoAdProvider.this.providerName, null);
        }

        @Override
        public void onBannerCollapsed(MoPubView moPubView) {
            Analytics.trackEvent("ads", "banner-collapsed", VideoAdProvider.this.providerName, null);
        }

        @Override
        public void onBannerExpanded(MoPubView moPubView) {
            Analytics.trackEvent("ads", "banner-expanded", VideoAdProvider.this.providerName, null);
        }

        @Override
        public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
            Log.log("MoPub Ad failed with " + moPubErrorCode.name() + " " + moPubErrorCode);
            // NO_FILL is passed to recordFailure as a separate flag, keeping no-fill apart from
            // all other error codes.
            boolean noFill = moPubErrorCode == MoPubErrorCode.NO_FILL;
            VideoAdProvider.this.recordFailure(this.slot, noFill, null);
        }

        @Override
        public void onBannerLoaded(MoPubView moPubView) {
            Analytics.trackEvent("ads", "loaded", VideoAdProvider.this.providerName, null);
            // A loaded banner is counted through the host's countInterstitial, together with the
            // request and this provider.
            AdHost adHost = VideoAdProvider.this.host;
            ((AdManager) adHost).countInterstitial(this.slot, VideoAdProvider.this);
        }
    }

    public class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
        public final AdRequest slot;

        public MoPubInterstitialListener(AdRequest adRequest) {
            this.slot = adRequest;
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
            Analytics.trackEvent("ads", "clicked-interstitial", VideoAdProvider.this.providerName, null);
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
            Analytics.trackEvent("ads", "dismissed-interstitial", VideoAdProvider.this.providerName, null);
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
            Log.log("MoPub Ad failed with " + moPubErrorCode.name() + " " + moPubErrorCode);
            // The failure is tracked either as no-fill or as a general failure, and is then handed
            // to the host's onProviderFailed in both cases.
            if (moPubErrorCode == MoPubErrorCode.NO_FILL) {
                Analytics.trackEvent("ads", "nofill-interstitial", VideoAdProvider.this.providerName, null);
            } else {
                Analytics.trackEvent("ads", "failed-interstitial", VideoAdProvider.this.providerName, null);
            }
            AdHost adHost = VideoAdProvider.this.host;
            AdRequest adRequest = this.slot;
            ((AdManager) adHost).onProviderFailed(adRequest, VideoAdProvider.this);
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
            Analytics.trackEvent("ads", "loaded-interstitial", VideoAdProvider.this.providerName, null);
            AdHost adHost = VideoAdProvider.this.host;
            AdRequest adRequest = this.slot;
            AdManager adManager = (AdManager) adHost;
            // interstitialCount rises only for interstitial requests, and it does so before the
            // activity check, so a load is counted even when nothing is shown.
            if (adRequest.isInterstitial()) {
                adManager.interstitialCount++;
            }
            // Nothing is shown for a destroyed activity. A loaded ad that is not yet ready is
            // tracked as an event instead of being shown.
            if (!((AdManager) VideoAdProvider.this.host).isActivityDestroyed(this.slot.activity)) {
                if (moPubInterstitial.isReady()) {
                    moPubInterstitial.show();
                } else {
                    Analytics.trackEvent("ads", "loaded-interstitial-not-ready", VideoAdProvider.this.providerName, null);
                }
            }
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
            Analytics.trackEvent("ads", "displayed-interstitial", VideoAdProvider.this.providerName, null);
        }
    }
}
