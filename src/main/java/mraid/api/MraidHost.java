/*
 * Host contract to close, open or refresh content, and report its details and duration.
 */
package mraid.api;

public interface MraidHost {

    void close();

    void open();

    void refresh();

    String getTitle();

    String getUrl();

    String getContent();

    String getMimeType();

    int getStatus();

    double getDuration();
}
