/*
 * Runs as an AsyncExecutor task and fetches view, like and dislike counts for a list of videos in
 * a single request. Each returned item's statistics are parsed into a map keyed by video ID, and
 * the map is posted on the default EventBus as a BroadcastStatsEvent. The event is posted even
 * when the response has no items or parsing fails partway.
 */
package app.broadcast.details;

import de.greenrobot.tvguide.activity.details.tab.YouTubeFragment;
import de.greenrobot.youtube.YouTubeVideo;

import app.core.Log;
import app.prefs.BroadcastStatsEvent;
import app.util.Analytics;
import youtube.search.YouTubeApi;
import youtube.search.YouTubeStats;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.util.AsyncExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YouTubeStatsLoader implements AsyncExecutor.RunnableEx {

    public final YouTubeFragment fragment;
    public final List videos;

    public YouTubeStatsLoader(YouTubeFragment fragment, List videos) {
        this.fragment = fragment;
        this.videos = videos;
    }

    @Override
    public final void run() throws Exception {
        YouTubeFragment fragment = this.fragment;
        List videos = this.videos;
        YouTubeApi youTubeApi = fragment.youTubeApi;
        HashMap<String, YouTubeStats> statsMap = new HashMap<>();
        // comma separated list of the video IDs
        StringBuilder ids = new StringBuilder();
        for (YouTubeVideo video : (List<YouTubeVideo>) videos) {
            ids.append(video.getId());
            // Each ID is followed by a comma, so IDs "a" and "b" give "a,b," before URL encoding
            // turns the commas into %2C.
            ids.append(",");
        }
        // Network errors from fetch aren't caught here; they propagate out of run to the executor
        // and no event is posted.
        JSONObject response = youTubeApi.fetch(youTubeApi.videosUrl + "&id=" + URLEncoder.encode(ids.toString())).json;
        try {
            JSONArray items = response.optJSONArray("items");
            if (items != null) {
                int length = items.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.getJSONObject(i);
                    // getJSONObject throws when an item has no statistics; the catch then ends the
                    // loop, but stats parsed before that item are still posted.
                    JSONObject statistics = item.getJSONObject("statistics");
                    String id = item.getString("id");
                    YouTubeStats stats = new YouTubeStats();
                    // optInt yields 0 for a missing or non-numeric field, so absent counts show as
                    // zero.
                    stats.viewCount = statistics.optInt("viewCount");
                    stats.likeCount = statistics.optInt("likeCount");
                    stats.dislikeCount = statistics.optInt("dislikeCount");
                    statsMap.put(id, stats);
                }
            }
        } catch (JSONException e) {
            Log.e("JSONException in stats retrieval", e);
            Analytics.recordError(e);
        }
        EventBus.getDefault().post(new BroadcastStatsEvent(statsMap));
    }
}
