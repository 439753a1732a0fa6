/*
 * Mutable record of one fetched creative: its URL, timestamp, content type, status code and body,
 * all stored exactly as passed and without validation.
 */
package mraid.model;

public class CreativeInfo {
    public String url;
    public long timestamp;
    public String contentType;
    public int statusCode;
    public String body;

    public CreativeInfo(String url, long timestamp, String contentType, int statusCode, String body) {
        this.url = url;
        this.timestamp = timestamp;
        this.contentType = contentType;
        this.statusCode = statusCode;
        this.body = body;
    }
}
