/*
 * Interstitial-specific result type, with no fields or behaviour of its own.
 */
package mraid.dispatch;

public class InterstitialAdResult extends AdResult {
    public InterstitialAdResult() {
    }

}
