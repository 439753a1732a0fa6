package com.smartadserver.android.library.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

/**
 * Stand-in for the Smart AdServer Display SDK's banner view (the SDK is not served). There is no ad
 * server here: every load reports "no ad to deliver" to the listener.
 */
public class SASBannerView extends FrameLayout {
    public interface BannerListener {
        void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement);

        void onBannerAdFailedToLoad(SASBannerView bannerView, Exception exception);

        void onBannerAdClicked(SASBannerView bannerView);

        void onBannerAdExpanded(SASBannerView bannerView);

        void onBannerAdCollapsed(SASBannerView bannerView);

        void onBannerAdResized(SASBannerView bannerView);

        void onBannerAdClosed(SASBannerView bannerView);

        void onBannerAdVideoEvent(SASBannerView bannerView, int event);
    }

    public BannerListener bannerListener;
    /**
     * B(), v, j() and J() are SDK members the app calls under their obfuscated names, whose real
     * names the code does not reveal (TeaserFragment.reloadPendingAd); a view that never holds an ad
     * has no state for them.
     */
    public boolean v;

    public SASBannerView(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(SASAdPlacement placement) {
        // The failure reaches the listener before loadAd returns, while the SDK loads
        // asynchronously.
        if (bannerListener != null) {
            bannerListener.onBannerAdFailedToLoad(this, new SASNoAdToDeliverException("No ad to deliver for page " + placement.pageId));
        }
    }

    public boolean B() {
        return false;
    }

    public void j() {
    }

    public void J() {
    }

    public void onDestroy() {
        bannerListener = null;
    }
}
