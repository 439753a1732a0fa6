/*
 * Delivers Facebook ads. loadAd adds a banner or rectangle AdView to the request's container, and
 * showInContainer loads an interstitial. FacebookAdListener handles callbacks for both kinds and
 * shows an interstitial once it loads. prepare sets ready, which isReusable reports, and
 * supportsBanner reports false. onAdDismissed removes and destroys AdView children, and onAdLoaded
 * destroys any InterstitialAd passed to it.
 */
package ads.network;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.facebook.LoggingBehavior;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashSet;

import app.core.Log;
import app.util.Analytics;

public class FacebookNetwork extends AdProvider {
	/**
	 * Starts false and is set by prepare; nothing in this class clears it.
	 */
	public boolean ready;

	public FacebookNetwork(AdHost parent) {
		super(parent, "facebook");

		AdSettings.addTestDevice("19e80efce8c58162da9ef718e1be147d");
	}

	@Override
	public void prepare(Context appContext) {
		// updates an SDK user setting
		com.facebook.FacebookSdk.setAutoLogAppEventsEnabled(true);

		ready = true;
	}

	@Override
	public boolean isReusable() {
		return ready;
	}

	@Override
	public boolean supportsBanner() {
		return false;
	}

	@Override
	public void showInContainer(AdRequest request) {
        // The interstitial unit ID is decoded through the manager's adTracker, so host must be an
        // AdManager.
        String adUnitId = ((AdManager) host).adTracker.decodeText("e25seWZtZmFtdmpjaWlsHB94cnZyaHB4eXN/b3h3fHI=");
		InterstitialAd interstitialAd = new InterstitialAd(request.activity, adUnitId);
		InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
				.withAdListener(new FacebookAdListener(request))
				.build();

		interstitialAd.loadAd(loadAdConfig);
	}

	@Override
	public void loadAd(AdRequest request) {
		Resources resources = request.container.getResources();
        int heightPixels = resources.getDisplayMetrics().heightPixels;
        float scale = resources.getDisplayMetrics().density;
		// heightPixels converted to dp with rounding: 1920 px at density 3.0 gives 640 dp.
		int shortSideDp = (int) (heightPixels / scale + 0.5f);

		AdSize size;
		String adUnitId;
		// The rectangle needs request type 2 and more than 320 dp. Otherwise a 90-high banner
		// needs tabletLayout and at least 600 dp, and everything else gets height 50. Each size
		// has its own unit ID.
		if (request.requestType == 2 && shortSideDp > 320) {
			size =  AdSize.RECTANGLE_HEIGHT_250;
			adUnitId = "e25seWZtZmFtdmpjaWlsHB94cnZyaXt+dHZwZ39wfnE=";
		}
		else {
			size = ((AdManager) host).tabletLayout && (shortSideDp >= 600) ?
					AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
			adUnitId = "e25seWZtZmFtdmpjaWlsHBl3eX14bHB5fnZ2Ynp1eQ==";
		}

        adUnitId = ((AdManager) host).adTracker.decodeText(adUnitId);
		AdView adView = new AdView(request.activity, adUnitId, size);
		AdView.AdViewLoadConfig viewLoadConfig = adView.buildLoadAdConfig()
				.withAdListener(new FacebookAdListener(request))
				.build();

		// The view joins the container before its load starts.
		request.container.addView(adView);
		adView.loadAd(viewLoadConfig);
        Analytics.trackEvent("ads", "show", providerName, null);
	}

	@Override
	public void onAdLoaded(Object interstitial) {
		// Only InterstitialAd objects are destroyed; anything else is ignored.
		if (interstitial instanceof InterstitialAd)
			((InterstitialAd) interstitial).destroy();
	}

	@Override
	public void onAdDismissed(AdRequest request) {
		// Each AdView child is removed from the container and then destroyed.
		for (int i = 0, n = request.container.getChildCount(); i < n; i++) {
			final View view = request.container.getChildAt(i);
			if (view instanceof AdView) {
				request.container.removeView(view);
				((AdView) view).destroy();
			}
		}
	}

	public class FacebookAdListener implements InterstitialAdListener {
		public final AdRequest adRequest;
		public final String suffix;

		public FacebookAdListener(AdRequest adRequest) {
			this.adRequest = adRequest;
			// The suffix marks interstitial events in logged status and failure names; banners use
			// an empty suffix.
			this.suffix    = adRequest.isInterstitial()? "-interstitial": "";
		}

		@Override
		public void onInterstitialDisplayed(Ad ad) {
			logStatus("displayed" + suffix);
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			logStatus("dismissed" + suffix);
		}

		@Override
		public void onError(Ad ad, AdError adError) {
			Log.error("Facebook Ad failed with " + adError.getErrorCode() + " "
					+ adError.getErrorMessage());
			// Error code 1001 counts as a soft failure; every other code is recorded as hard.
			boolean soft = adError.getErrorCode() == 1001; // no fill
			recordFailure(adRequest, soft, suffix);
		}

		@Override
		public void onAdLoaded(Ad ad) {
			logStatus("loaded" + suffix);
			// Every load is passed to countInterstitial, which decides from the request how to
			// count it.
			AdManager manager = (AdManager) host;
			manager.countInterstitial(adRequest, FacebookNetwork.this);

			// The ad is shown only when it is an InterstitialAd and the manager reports the
			// activity is not destroyed.
			if (ad instanceof InterstitialAd && !manager.isActivityDestroyed(adRequest.activity))
				((InterstitialAd) ad).show();
		}

		@Override
		public void onAdClicked(Ad ad) {
			logStatus("clicked" + suffix);
		}

		@Override
		public void onLoggingImpression(Ad ad) {
		}
	}
}
