/*
 * Event that carries YouTubeStats keyed by string, passed through unchanged.
 */
package app.prefs;

import youtube.search.YouTubeStats;

import java.util.Map;

public class BroadcastStatsEvent {
    public final Map<String, YouTubeStats> entries;

    public BroadcastStatsEvent(Map<String, YouTubeStats> entries) {
        this.entries = entries;
    }
}
