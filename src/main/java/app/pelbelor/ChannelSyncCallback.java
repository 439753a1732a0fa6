/*
 * Callback that reports channel sync progress as a time in milliseconds, and its end.
 */
package app.pelbelor;

public interface ChannelSyncCallback {
    void onProgress(long timeMillis);
    void onFinished();
}
