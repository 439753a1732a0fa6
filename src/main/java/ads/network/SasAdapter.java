/*
 * Serves ad slots through the Smart AdServer SDK. prepare configures the SDK once per process,
 * guarded by the shared SasSdkState singleton. loadAd adds a hidden banner view to the request's
 * container and starts a load, while showInContainer starts an interstitial and keeps it on the
 * request. Site, page and format ids have defaults picked by request type and tablet layout, and
 * only banners take per-broadcast overrides. Both inner listeners report a load to the AdManager
 * host and post follow-up runnables to the activity's UI thread; banner failures go to
 * recordFailure.
 */
package ads.network;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import app.util.DeviceUtils;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.util.SASConfiguration;

import app.util.Analytics;

import de.greenrobot.tvguide.transfer.AppSettings.BroadcastAdTO;
import de.greenrobot.tvguide.transfer.AppSettings.MadvertiseAdIdTO;

import java.lang.ref.WeakReference;

/**
 * Ad provider backed by the Smart AdServer SDK.
 */
public class SasAdapter extends AdProvider {

    public SasAdapter(AdHost host) {
        super(host, "sas");
    }

    @Override
    public boolean supportsBanner() {
        return false;
    }

    @Override
    public boolean canLoad() {
        // Loading requires API level 19 or newer on top of the base class checks.
        return Build.VERSION.SDK_INT >= 19 && super.canLoad();
    }

    @Override
    public boolean isReusable() {
        // Reuse follows the shared SDK flag, which is true only after prepare finished
        // configuration without an exception.
        return SasSdkState.getInstance().initialized;
    }

    @Override
    public void prepare(Context context) {
        SasSdkState sdkState = SasSdkState.getInstance();
        int siteId = getSiteId();
        // Locking the singleton and checking initializing make sure only one caller configures the
        // SDK. Because initializing is never cleared here, a configuration that threw is not
        // attempted again by later calls.
        synchronized (sdkState) {
            if (!sdkState.initialized && !sdkState.initializing) {
                sdkState.initializing = true;
                try {
                    SASConfiguration.a_4.a(context, siteId, "https://mobile.smartadserver.com");
                    SASConfiguration.a_4.e = false;
                    sdkState.initialized = true;
                } catch (SASConfiguration.ConfigurationException e) {
                    Analytics.recordError(e);
                    sdkState.initialized = false;
                }
            }
        }
    }

    @Override
    public void loadAd(final AdRequest request) {
        // Each load attempt adds one to the inherited retryLimit counter.
        retryLimit += 1;
        final f.h.a.a.i.s sasBannerView = new f.h.a.a.i.s(request.activity);
        // Request type 2 gets a 250dp slot. Other types get 90dp with a tablet layout and 50dp
        // otherwise, and dpToPx converts that for the activity's display.
        final int heightDp = request.requestType == 2 ? 250 : ((AdManager) host).tabletLayout ? 90 : 50;
        final int heightPx = DeviceUtils.dpToPx(request.activity, heightDp);
        sasBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        request.container.addView(sasBannerView);

        // with site defaults
        int siteId = getSiteId();
        boolean isTablet = ((AdManager) host).tabletLayout;
        int formatId;
        String pageId;
        // Type 2 uses one fixed format and picks the page id by layout. Every other type picks
        // both format and page by layout.
        if (request.requestType == 2) {
            formatId = 34505;
            pageId = isTablet ? "664442" : "665524";
        } else {
            formatId = isTablet ? 34507 : 33994;
            pageId = isTablet ? "584195" : "568448";
        }

        // now check for ad ids in the broadcast settings
        BroadcastAdTO ad = request.broadcastSettings;
        // Each id in the broadcast's ad settings replaces its default on its own. A setting that
        // holds only a page id keeps the default site and format.
        if (ad != null && ad.hasMadvertiseId()) {
            MadvertiseAdIdTO madAd = ad.getMadvertiseAdId();
            if (madAd.hasSiteId()) siteId = madAd.getSiteId();
            if (madAd.hasPageId()) pageId = madAd.getPageId();
            if (madAd.hasFormatId()) formatId = madAd.getFormatId();
        }

        // taxonomy key-value-pairs, like primeg=Fernsehfilme
        String taxonomy;
        // Without a broadcast the targeting string stays empty.
        if (request.broadcast != null) {
            taxonomy = "primeg=" + request.broadcast.getTargetValue();
        } else {
            taxonomy = "";
        }

        // Banner requests pass true as the last argument, while the interstitial request in
        // showInContainer passes false.
        f.h.a.a.f.a sasAdRequest = new f.h.a.a.f.a(siteId, pageId, formatId, taxonomy, true);
        // load banner into ad view
        sasBannerView.setBannerListener(new SasBannerListener(request, sasBannerView));
        sasBannerView.D(sasAdRequest, sasBannerView.w0, false, null);

        Analytics.trackEvent("ads", "show", providerName, null);

        // The banner stays gone after the load starts. Once SasBannerListener.e fires,
        // AdVisibilityRunnable runs on the UI thread.
        sasBannerView.setVisibility(View.GONE);
        new WeakReference<>(sasBannerView);
    }

    @Override
    public void onAdLoaded(Object plainAd) {
        // Only interstitial objects get the call on their inner view; any other object passed in
        // is ignored.
        if (plainAd instanceof f.h.a.a.i.u) {
            f.h.a.a.i.u smartInterstitial = (f.h.a.a.i.u) plainAd;
            smartInterstitial.d.F();
        }
    }

    @Override
    public void onAdDismissed(AdRequest request) {
        int childCount = request.container.getChildCount();
        // iterate backwards so removing a child does not shift the ones not yet visited
        for (int i = childCount - 1; i >= 0; i--) {
            View child = request.container.getChildAt(i);
            // Only children of this SDK view type are removed and then released via F(); other
            // views in the container stay.
            if (child instanceof f.h.a.a.i.e_2) {
                request.container.removeView(child);
                ((f.h.a.a.i.e_2) child).F();
            }
        }
    }

    public final int getSiteId() {
        // The site id is parsed from text that adTracker decodes. Integer.parseInt throws
        // NumberFormatException if the decoded text is not a plain integer.
        return Integer.parseInt(((AdManager) host).adTracker.decodeText("f29sdGo="));
    }

    @Override
    public void showInContainer(final AdRequest request) {
        int siteId = getSiteId();
        boolean isTablet = ((AdManager) host).tabletLayout;
        // The interstitial reuses the banner's default page ids with its own format ids, and takes
        // no broadcast overrides or targeting.
        String pageId = isTablet ? "584195" : "568448";
        int formatId = isTablet ? 34880 : 34249;
        f.h.a.a.f.a sasAdRequest = new f.h.a.a.f.a(siteId, pageId, formatId, "", false);

        f.h.a.a.i.u sasInterstitialView = new f.h.a.a.i.u(request.activity, sasAdRequest);
        SasInterstitialListener listener = new SasInterstitialListener(sasInterstitialView, request);
        synchronized (sasInterstitialView) {
            // The listener is assigned while holding the interstitial's monitor.
            sasInterstitialView.e = listener;
        }
        f.h.a.a.i.u.b adView = sasInterstitialView.d;
        adView.D(sasInterstitialView.c, adView.w0, false, null);
        // The interstitial is kept on the request as ownerTag after its load has started.
        request.ownerTag = sasInterstitialView;
    }

    /**
     * Listener for the interstitial.
     */
    public class SasInterstitialListener implements f.h.a.a.i.u.a {

        public final f.h.a.a.i.u interstitial;
        public final AdRequest slot;
        public final SasAdapter adapter = SasAdapter.this;

        public SasInterstitialListener(f.h.a.a.i.u sasInterstitialView, AdRequest slot) {
            this.interstitial = sasInterstitialView;
            this.slot = slot;
        }

        /**
         * On a load this logs an analytics event, counts the slot with the host, then posts
         * AdPrepareRunnable through runOnUiThread. That call runs it at once when already on the
         * UI thread and queues it otherwise.
         */
        public void a(f.h.a.a.i.u sasInterstitialView, SASAdElement sasAdElement) {
            Analytics.trackEvent("ads", "loaded-interstitial", providerName, null);
            final Runnable checkBroadCast = new AdPrepareRunnable(this);
            ((AdManager) host).countInterstitial(slot, SasAdapter.this);
            Activity activity = slot.activity;
            activity.runOnUiThread(checkBroadCast);
        }
    }

    /**
     * Listener for the banner.
     */
    public class SasBannerListener implements f.h.a.a.i.s.c_2 {

        public final AdRequest slot;
        public final f.h.a.a.i.s banner;
        public final SasAdapter adapter = SasAdapter.this;

        public SasBannerListener(AdRequest slot, f.h.a.a.i.s sasBannerView) {
            this.slot = slot;
            this.banner = sasBannerView;
        }

        /**
         * Called when the ad has been loaded
         */
        @Override
        public void e(f.h.a.a.i.s sasBannerView, SASAdElement adElement) {
            Analytics.trackEvent("ads", "loaded", providerName, null);
            ((AdManager) host).countInterstitial(slot, SasAdapter.this);

            if (banner != null) {
                final Runnable checkBroadCast = new AdVisibilityRunnable(this);
                Activity activity = slot.activity;
                activity.runOnUiThread(checkBroadCast);
            }
        }

        /**
         * Called when the ad failed to be loaded
         */
        @Override
        public void d(f.h.a.a.i.s banner, Exception e) {
            // A SASNoAdToDeliverException is reported as no fill. Any other exception is reported
            // as a plain failure, both with an empty message.
            final boolean noFill = e instanceof SASNoAdToDeliverException;
            recordFailure(slot, noFill, "");
        }

        /**
         * The remaining banner callbacks are deliberately empty.
         */
        @Override
        public void a(f.h.a.a.i.s sasViewElement) {
        }

        @Override
        public void b(f.h.a.a.i.s sasViewElement) {
        }

        @Override
        public void h(f.h.a.a.i.s sasViewElement, int i) {
        }

        @Override
        public void c(f.h.a.a.i.s sasViewElement) {
        }

        @Override
        public void f(f.h.a.a.i.s sasViewElement) {
        }

        @Override
        public void g(f.h.a.a.i.s sasViewElement) {
        }
    }

}
