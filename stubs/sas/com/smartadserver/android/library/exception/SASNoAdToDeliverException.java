package com.smartadserver.android.library.exception;

/** Stand-in for the Smart AdServer Display SDK's "no ad to deliver" error (the SDK is not served). */
public class SASNoAdToDeliverException extends Exception {
    public SASNoAdToDeliverException(String message) {
        super(message);
    }
}
