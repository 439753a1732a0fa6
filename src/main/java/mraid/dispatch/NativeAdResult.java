/*
 * Native-specific result type, with no fields or behaviour of its own.
 */
package mraid.dispatch;

public class NativeAdResult extends AdResult {
    public NativeAdResult() {
    }
}
