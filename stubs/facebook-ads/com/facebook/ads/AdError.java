package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook's Audience Network SDK: why an ad failed (1000 network error, 1001 no fill). */
public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** A load of the stand-in: no ad server is reached, so the listener hears of a network error, on the main thread. */
    static void reportNetworkError(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(ad, new AdError(NETWORK_ERROR_CODE, "Network Error"));
                }
            }
        });
    }
}
