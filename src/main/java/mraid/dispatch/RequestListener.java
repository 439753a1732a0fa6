/*
 * Marker interface with no methods, extended by every per-format listener.
 */
package mraid.dispatch;

public interface RequestListener {
}
