package com.facebook.ads;

/** Stand-in for Facebook's Audience Network SDK: what an interstitial reports besides an ad's events. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
