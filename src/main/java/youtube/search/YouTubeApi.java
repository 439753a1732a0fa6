/*
 * Performs synchronous JSON GET requests to a base URL read from App and turns search result items
 * into YouTubeVideo objects. The constructor builds two query prefixes that both end with the API
 * key. fetch sends a request for a given URL, logs how long it took and passes the response to
 * ApiClient.handleResponse. parseVideo reads one JSON item into a YouTubeVideo.
 */
package youtube.search;

import de.greenrobot.net.error.BackendException;
import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.youtube.YouTubeVideo;

import app.core.Log;
import app.http.ApiClient;
import app.http.JsonResponse;

import java.io.IOException;

import de.greenrobot.tvguide.App;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YouTubeApi {

    public final String searchUrl;
    public final String videosUrl;
    public final ApiClient httpClient;

    /**
     * Both URLs are fixed at construction, using App's API URL at that moment.
     */
    public YouTubeApi(String apiKey) {
        httpClient = new ApiClient();
        searchUrl = App.getInstance().youTubeApiUrl() + "search?order=viewCount&part=snippet&type=video&key=" + apiKey;
        videosUrl = App.getInstance().youTubeApiUrl() + "videos?part=statistics&key=" + apiKey;

    }

    /**
     * The elapsed time is taken when the response is available, so it excludes the time
     * handleResponse spends on the body.
     */
    public JsonResponse fetch(String url) throws BackendException {
        ApiClient client = this.httpClient;
        long startTime = System.currentTimeMillis();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // validate and add the Accept header
        requestBuilder.addHeader("Accept", "application/json");
        Request request = requestBuilder.build();
        // Try-with-resources closes the response after handleResponse returns or throws.
        try (Response response = client.httpClient.newCall(request).execute()) {
            long elapsed = System.currentTimeMillis() - startTime;
            Log.debug("HTTP response available after " + elapsed + "ms");
            try {
                return client.handleResponse(response);
            } catch (BackendException e) {
                Log.warn("Could not handle response for URL: " + client.describeUrl(request) + " (after " + elapsed + "ms)");
                throw e;
            }
        } catch (IOException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            Log.warn("IOException occured - URL: " + client.describeUrl(request) + " (after " + elapsed + "ms)");
            throw new BackendSysException(e);
        }
    }

    /**
     * id.videoId, snippet, thumbnails, description and title are required: getJSONObject and
     * getString throw JSONException when any of them is missing.
     */
    public final YouTubeVideo parseVideo(JSONObject item) throws JSONException {
        JSONObject snippet = item.getJSONObject("snippet");
        JSONObject thumbnails = snippet.getJSONObject("thumbnails");
        // Each thumbnail size is optional and maps to a null field when absent; an entry without a
        // url gives an empty string from optString.
        JSONObject thumbnailDefault = thumbnails.optJSONObject("default");
        JSONObject thumbnailMedium = thumbnails.optJSONObject("medium");
        JSONObject thumbnailHigh = thumbnails.optJSONObject("high");

        final YouTubeVideo video = new YouTubeVideo();
        video.setId(item.getJSONObject("id").getString("videoId"));
        video.setUrl("https://www.youtube.com/watch?v=" + video.getId());
        video.setDescription(snippet.getString("description"));
        video.setThumbnail(thumbnailDefault != null ? thumbnailDefault.optString("url") : null);
        video.setThumbnailHQ(thumbnailHigh != null ? thumbnailHigh.optString("url") : null);
        video.setThumbnailMedium(thumbnailMedium != null ? thumbnailMedium.optString("url") : null);
        video.setTitle(snippet.getString("title"));
        return video;
    }

}
