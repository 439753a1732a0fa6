/*
 * Video result whose constructor takes a request context but does not store it.
 */
package mraid.dispatch;

public class VideoRequest extends VideoAdResult {

    public VideoRequest(RequestContext context) {
    }
}
