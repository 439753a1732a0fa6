/*
 * Video-specific result type, with no fields or behaviour of its own.
 */
package mraid.dispatch;

public class VideoAdResult extends AdResult {
    public VideoAdResult() {
    }
}
