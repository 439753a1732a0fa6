package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook's Audience Network SDK (its classes load the SDK from a dex, which a JVM can't): a banner.
 * No ad server is reached from here: a load reports a network error to the listener on the main thread.
 */
public class AdView extends RelativeLayout implements Ad {
    /**
     * Unlike the SDK's banner, placement and size are ignored.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdError.reportNetworkError(this, config.listener);
    }

    public void destroy() {
    }

    /** The load's settings, and their builder. */
    public static class AdViewLoadConfig {
        AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
