package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook's Audience Network SDK (its classes load the SDK from a dex, which a JVM can't): an
 * interstitial. No ad server is reached from here: a load reports a network error to the listener on the main thread,
 * so no ad is ever loaded to show.
 */
public class InterstitialAd implements Ad {
    /**
     * Unlike the SDK's interstitial, the placement id is ignored.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        AdError.reportNetworkError(this, config.listener);
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    /** The load's settings, and their builder. */
    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
