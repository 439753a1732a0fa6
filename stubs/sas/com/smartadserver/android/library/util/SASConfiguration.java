package com.smartadserver.android.library.util;

import android.content.Context;

/**
 * Stand-in for the Smart AdServer Display SDK's configuration (the SDK is not served): configured once
 * configure() has been called with a site id.
 */
public class SASConfiguration {
    private static final SASConfiguration sharedInstance = new SASConfiguration();
    public int siteId;

    public static SASConfiguration getSharedInstance() {
        return sharedInstance;
    }

    public void configure(Context context, int siteId) {
        this.siteId = siteId;
    }

    public boolean isConfigured() {
        return siteId > 0;
    }
}
