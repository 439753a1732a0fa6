/*
 * Runs the ad SDK behind the AdProvider contract. prepare starts SDK setup at most once per
 * process, guarded by the shared AdMobInitState flags. loadAd builds a banner view sized to its
 * container, and showInContainer loads an interstitial and posts it to the UI thread for display.
 * onAdShown, onAdHidden and onAdDismissed find banner views in the request's container and call
 * into the remote object held by each view's controller. Banner and interstitial failures both go
 * to recordFailure, where error code 3 counts as soft.
 */
package ads.network;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import f.e.b.d.a.e_2;
import f.e.b.d.g.a.l1;
import f.e.b.d.g.a.pl;

import app.core.Log;
import app.util.Analytics;

public class AdMobNetwork extends AdProvider {
	public AdMobNetwork(AdHost parent) {
		super(parent, "admob");
	}

	@Override
	public void prepare(Context appContext) {
		// The flags are checked and set under the singleton's lock, so concurrent or repeated
		// calls start setup only once. The state is passed to AdSdkConsentListener, and nothing in
		// this class sets initialized.
		AdMobInitState state = AdMobInitState.getInstance();
		synchronized (state) {
			if (!state.initialized && !state.initializing) {
				state.initializing = true;
				f.e.b.b.v0.b.i(appContext, new AdSdkConsentListener(state));
			}
		}
	}

	@Override
	public boolean isReusable() {
		// Reports false while setup is still running or has not started.
		return AdMobInitState.getInstance().initialized;
	}

	@Override
	public void onAdHidden(AdRequest request) {
		// When no banner view is found, nothing is called.
		f.e.b.d.a.g_2 bannerView = findChildOfType(request.container, f.e.b.d.a.g_2.class);
		if (bannerView != null) {
			l1 controller = bannerView.m;
			try {
				// lets the compiler accept the RemoteException handler
				if (false) {
					throw (RemoteException) null;
				}
				// The controller's i field may be null, in which case no call is made.
				f.e.b.d.g.a.u remoteAd = controller.i;
				if (remoteAd != null) {
					remoteAd.f();
				}
			} catch (RemoteException e) {
				f.e.b.d.c.a.i4("#007 Could not call remote method.", e);
			}
		}
	}

	@Override
	public void onAdShown(AdRequest request) {
		f.e.b.d.a.g_2 bannerView = findChildOfType(request.container, f.e.b.d.a.g_2.class);
		if (bannerView != null) {
			l1 controller = bannerView.m;
			try {
				// lets the compiler accept the RemoteException handler
				if (false) {
					throw (RemoteException) null;
				}
				f.e.b.d.g.a.u remoteAd = controller.i;
				if (remoteAd != null) {
					remoteAd.d();
				}
			} catch (RemoteException e) {
				f.e.b.d.c.a.i4("#007 Could not call remote method.", e);
			}
		}
	}

	@Override
	public void onAdDismissed(AdRequest request) {
		// Each banner-view child is removed from the container first, and then c is called on its
		// remote object.
		for (int i = 0, n = request.container.getChildCount(); i < n; i++) {
			final View view = request.container.getChildAt(i);
			if (view instanceof f.e.b.d.a.g_2) {
				request.container.removeView(view);
				l1 controller = ((f.e.b.d.a.g_2) view).m;
				try {
					// lets the compiler accept the RemoteException handler
					if (false) {
						throw (RemoteException) null;
					}
					f.e.b.d.g.a.u remoteAd = controller.i;
					if (remoteAd != null) {
						remoteAd.c();
					}
				} catch (RemoteException e) {
					f.e.b.d.c.a.i4("#007 Could not call remote method.", e);
				}
			}
		}
	}

    @Override
    public void showInContainer(final AdRequest request) {
        // The ad unit ID is stored encoded and is decoded through the manager's adTracker on each
        // call, so host must be an AdManager or the cast fails.
        String adUnitId = ((AdManager) host).adTracker.decodeText("K2whNnRtOTViZyR4bGNncXN4c3x5Y3p+eXh0dGt9f3pHX0dAS0k=");
        f.e.b.d.a.d_2 adRequest = new f.e.b.d.a.d_2(new f.e.b.d.a.d_2.a());

        f.e.b.d.a.w.a.a(request.activity, adUnitId, adRequest,
                new f.e.b.d.a.w.b() {
                    @Override
                    public void a(f.e.b.d.a.k_2 adError) {
                        Log.error("AdMob failed with " + adError);
                        // Only error code 3 is passed as soft; every other code is recorded as a
                        // hard failure.
                        recordFailure(request, adError.a == 3, "-interstitial");
                    }

                    @Override
                    public void b(Object loadedAd) {
                        f.e.b.d.a.w.a ad = (f.e.b.d.a.w.a) loadedAd;
                        Analytics.trackEvent("ads", "loaded-interstitial", providerName, null);
                        AdManager manager = (AdManager) host;
                        // interstitialCount rises only when the request itself is an interstitial
                        // request, not for every loaded ad.
                        if (request.isInterstitial()) {
                            manager.interstitialCount++;
                        }
                        // The fail listener is attached before display, the ad is kept in
                        // request.ownerTag for later callbacks, and showing is posted to the
                        // activity's UI thread through AdShowRunnable2.
                        ad.b(new AdMobInterstitialFailListener(AdMobNetwork.this, request));
                        request.ownerTag = ad;
                        request.activity.runOnUiThread(new AdShowRunnable2(AdMobNetwork.this, request, ad));
                    }
                }
        );
    }

	@Override
	public void loadAd(AdRequest request) {
		final f.e.b.d.a.g_2 adView = new f.e.b.d.a.g_2(request.activity);
		final ViewGroup container = request.container;
		int containerWidth	= container.getWidth();
		DisplayMetrics displayMetrics = container.getResources().getDisplayMetrics();
		// Converts the width to dp with rounding: a 1080 px container at density 3.0 gives 1080 /
		// 3 + 0.5 = 360.5, which truncates to 360 dp.
		int containerWidthDp	= (int)(containerWidth / displayMetrics.density + 0.5f);

		e_2 adSize;
		// Request type 2 always gets e_2.e below 320 dp; at 320 dp or more it is a coin flip
		// between e_2.e and e_2.c.
		if (request.requestType == 2) {
            if (containerWidthDp < 320) adSize = e_2.e;
            else adSize = (Math.random() > 0.5)? e_2.e: e_2.c;
        }
		else if (displayMetrics.widthPixels == containerWidth) {
			adSize = getSmartBannerAdSize(container.getContext(), containerWidthDp);
		}
		else {
			// Starts at e_2.d and moves to e_2.b, then to e_2.a_4, each time the container's dp
			// width is below the candidate's k value.
			adSize = e_2.d;
			if (containerWidthDp < adSize.k)
				adSize = e_2.b;

			if (containerWidthDp < adSize.k)
				adSize = e_2.a_4;
		}

		adView.setAdSize(adSize);
        String admTag = ((AdManager) host).adTracker.decodeText("K2whNnRtOTViZyR4bGNncXN4c3x5Y3p+eXh0dGt9f3pHX0dAS0k=");
        adView.setAdUnitId(admTag);
		// The listener and the parent container are in place before a(adRequest) starts the load.
		adView.setAdListener(new AdMobBannerListener(request));
		container.addView(adView);

		f.e.b.d.a.d_2 adRequest = new f.e.b.d.a.d_2(new f.e.b.d.a.d_2.a());
		adView.a(adRequest);
        Analytics.trackEvent("ads", "show", providerName, null);
	}

	/**
	 * Calculates a full-width banner size for the given width, with a height derived from the
	 * screen height.
	 *
	 * @param context The Context used to determine the height of the screen.
	 * @param adWidthDp The banner width in dp.
	 * @return The banner size, or a fixed fallback size if the screen metrics are unavailable.
	 */
	private static e_2 getSmartBannerAdSize(Context context, int adWidthDp) {
		// -1 means no screen height could be read, which selects the fixed fallback size below.
		int screenHeightDp	= -1;
		Handler handler		= pl.a;
		if (context != null) {
			// Uses the application context's resources, falling back to the given context when it
			// has no application context.
			Context appContext = context.getApplicationContext() != null
					? context.getApplicationContext() : context;
			Resources resources = appContext.getResources();
			if (resources != null) {
				DisplayMetrics metrics = resources.getDisplayMetrics();
				if (metrics != null) {
					Configuration configuration = resources.getConfiguration();
					if (configuration != null) {
                        //noinspection ConstantConditions
                        if (configuration.orientation == configuration.orientation)
							screenHeightDp = Math.round(metrics.heightPixels/metrics.density);
						else
							screenHeightDp = Math.round(metrics.widthPixels/metrics.density);
					}
				}
			}
		}

		e_2 adSize;
		if (screenHeightDp == -1) {
			adSize = e_2.i;
		} else {
			// Calculate the height.
			int heightDp		= Math.min(90, Math.round(0.15f * screenHeightDp));
			// Width bands choose a base height, which is then held between the cap and a 50 dp
			// floor. Example: 360 dp wide on a 640 dp screen gives 360 / 320 * 50 = 56.25, rounded
			// to 56; the cap is min(90, 96) = 90, so the result is 56 dp.
			int adHeightDp		= Math.max(Math.min(
				(adWidthDp > 655)? Math.round(adWidthDp / 728f * 90)
							: (adWidthDp > 632)? 81
							: (adWidthDp > 526)? Math.round(adWidthDp / 468f * 60)
							: (adWidthDp > 432)? 68
							: Math.round(adWidthDp / 320f * 50), heightDp), 50);

			adSize = new e_2(adWidthDp, adHeightDp);
		}
		  // n is set on whichever size is returned, including the shared static fallback e_2.i.
		  adSize.n = true;
		return adSize;
	}

	/**
	 * Banner callbacks: c records a failure with no suffix, soft only for code 3; f tracks the
	 * load and lets the manager count it.
	 */
	public class AdMobBannerListener extends f.e.b.d.a.b {
		public final AdRequest request;

		public AdMobBannerListener(AdRequest request) {
			this.request = request;
		}

		@Override
		public void c(f.e.b.d.a.k_2 adError) {
			Log.error("AdMob failed with " + adError);
			recordFailure(request, adError.a == 3, null);
		}

		@Override
		public void f() {
			Analytics.trackEvent("ads", "loaded", providerName, null);
			AdManager manager = (AdManager) host;
			manager.countInterstitial(request, AdMobNetwork.this);
		}
	}
}
