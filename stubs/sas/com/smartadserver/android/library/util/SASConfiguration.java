package com.smartadserver.android.library.util;

import android.content.Context;

/**
 * Stand-in for the Smart AdServer Display SDK's configuration (the SDK is not served): configured once
 * configure() has been called with a site id.
 */
public class SASConfiguration {
    private static final SASConfiguration sharedInstance = new SASConfiguration();
    /** The shared instance, configure (a) and the logging flag (e) under the names SasAdapter calls them by. */
    public static final SASConfiguration a_4 = sharedInstance;
    public boolean e;
    public int siteId;

    public static class ConfigurationException extends Exception {
        public ConfigurationException(String message) {
            super(message);
        }
    }

    public void a(Context context, int siteId, String baseUrl) throws ConfigurationException {
        if (siteId <= 0) {
            throw new ConfigurationException("Invalid site id: " + siteId);
        }
        configure(context, siteId);
    }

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
