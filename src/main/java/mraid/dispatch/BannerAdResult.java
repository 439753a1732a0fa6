/*
 * Banner-specific result type, with no fields or behaviour of its own.
 */
package mraid.dispatch;

public class BannerAdResult extends AdResult {
    public BannerAdResult() {
    }
}
