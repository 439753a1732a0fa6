/*
 * Searches YouTube for videos, shows the results in a grid, and later merges statistics into them.
 * onCreate sets the result count from the device memory class and builds the API client from the
 * key in the cached app settings. onCreateView wires up the search field and button, and when the
 * activity intent carries a SEARCH_TERM it starts a search right away. startSearch cancels any
 * running task and starts SearchAsyncTask on the thread pool, which fetches the JSON result list
 * and parses it in the background. On completion the adapter receives the list and a
 * YouTubeStatsLoader is queued. BroadcastStatsEvent entries that arrive while the fragment is
 * started are matched to the shown videos by id.
 */
package de.greenrobot.tvguide.activity.details.tab;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.util.DeviceUtils;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.transfer.AppSettings;
import de.greenrobot.youtube.YouTubeVideo;

import app.core.BaseTask;
import app.prefs.AppSettingsCache;
import app.prefs.BroadcastStatsEvent;
import app.broadcast.details.RetryClickListener;
import app.broadcast.details.SearchEditorActionListener;
import app.broadcast.details.YouTubeStatsLoader;
import app.broadcast.details.YouTubeVideoAdapter;
import app.broadcast.details.YouTubeVideoClickListener;
import app.util.Analytics;
import youtube.search.YouTubeApi;
import youtube.search.YouTubeStats;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.util.AsyncExecutor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouTubeFragment extends Fragment {

    public ProgressBar progressBar;
    public GridView gridView;
    public EditText searchText;
    public View emptyView;
    /**
     * The adapter outlives the view: onCreateView builds it only when it is null, so results are
     * kept when the view is torn down and rebuilt.
     */
    public YouTubeVideoAdapter adapter;

    public YouTubeApi youTubeApi;
    /**
     * Holds the search in flight, or null. onPostExecute clears it only if it still refers to that
     * task, so a newer search is never dropped.
     */
    public SearchAsyncTask searchTask;

    /**
     * Set in onCreate to 6 or 8. It is appended to the request URL and also caps the returned
     * list.
     */
    public int maxResults;

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.hideKeyboard(searchText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration follows onStart and onStop, so stats events only reach the
        // fragment while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void startSearch() {
        DeviceUtils.hideKeyboard(searchText);
        // Only one search runs at a time: any earlier task is cancelled before the new one is
        // created.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new SearchAsyncTask(getActivity());
        String searchTerm = searchText.getText().toString();
        Analytics.trackEvent("broadcast-details", "youtube-search", searchTerm, null);
        // THREAD_POOL_EXECUTOR runs the search in parallel instead of queueing it behind other
        // AsyncTasks on the default serial executor.
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, searchTerm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Example: a memory class of 16 gives 6 results, and a memory class of 24 or more gives 8.
        int memoryClass = activityManager.getMemoryClass();
        // Fewer results on devices with little memory
        maxResults = memoryClass < 24 ? 6 : 8;

        AppSettingsCache appSettings = App.getInstance().getAppSettings();
        String apiKey;
        // The settings cache is shared, so loading and reading it happen under its lock. The key
        // is copied out before the lock is released.
        synchronized (appSettings) {
            appSettings.ensureLoaded();
            AppSettings.AppSettingsTO settings = appSettings.settings;
            // Fall back to the built-in key when the settings provide none
            apiKey = settings != null && !TextUtils.isEmpty(settings.getYouTubeApiKey())
                    ? appSettings.settings.getYouTubeApiKey() : "YOUR_YOUTUBE_API_KEY";
        }
        youTubeApi = new YouTubeApi(apiKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_tab_youtube, container, false);

        ImageButton startSearchButton = (ImageButton) view.findViewById(R.id.youtube_startSearch);
        searchText = (EditText) view.findViewById(R.id.youtube_searchText);
        progressBar = (ProgressBar) view.findViewById(R.id.youtube_progressBar);
        gridView = (GridView) view.findViewById(R.id.youtube_gridview);
        emptyView = view.findViewById(R.id.youtube_empty);

        startSearchButton.setOnClickListener(new RetryClickListener(this));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));

        // A non-null adapter means the view is being rebuilt for an existing fragment. In that
        // case the empty view's visibility is set from the kept results before the grid takes the
        // adapter.
        if (adapter == null) {
            adapter = new YouTubeVideoAdapter(getActivity());
        } else if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyView);
        gridView.setOnItemClickListener(new YouTubeVideoClickListener(this));

        Intent intent = getActivity().getIntent();
        // This runs on every view creation, so a rebuilt view with a non-empty SEARCH_TERM fills
        // the field and searches again.
        String searchTerm = intent.getStringExtra("SEARCH_TERM");
        if (!TextUtils.isEmpty(searchTerm)) {
            searchText.setText(searchTerm);
            startSearch();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The task and the search field belong to the view's lifetime. Cancelling the task and
        // dropping the field reference here leaves neither tied to the destroyed views.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        searchText = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(BroadcastStatsEvent event) {
        // Videos are matched to entries by video id. Videos without an entry keep their current
        // stats, and the grid is redrawn once after all updates.
        Map<String, YouTubeStats> statsMap = event.entries;
        for (YouTubeVideo video : adapter.videos) {
            YouTubeStats stats = statsMap.get(video.getId());
            if (stats != null) {
                video.setStats(stats);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public class SearchAsyncTask extends BaseTask<String, Void, List<YouTubeVideo>> {

        public SearchAsyncTask(Activity activity) {
            super(activity, "SearchAsyncTask");
        }

        @Override
        public List<YouTubeVideo> runInBackground(String... params) throws Exception {
            String searchTerm = params[0];
            // URLEncoder.encode without a charset uses the platform default encoding. Example:
            // "late show" becomes "late+show".
            String encodedTerm = URLEncoder.encode(searchTerm);
            // The extra parameters are joined with & rather than ?, so searchUrl must already
            // contain a query string.
            String url = youTubeApi.searchUrl + "&q=" + encodedTerm + "&maxResults=" + maxResults;
            Log.i("youtube", "URL= " + url);
            List<YouTubeVideo> videos = new ArrayList<>();
            JSONObject json = youTubeApi.fetch(url).json;
            // An absent items array yields an empty list. A parse failure is logged and reported,
            // and the videos parsed before it are still returned. Exceptions from fetch leave
            // runInBackground uncaught.
            try {
                JSONArray items = json.optJSONArray("items");
                if (items != null) {
                    int length = items.length();
                    for (int i = 0; i < length; i++) {
                        videos.add(youTubeApi.parseVideo(items.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                app.core.Log.error("JSONException in search", e);
                Analytics.recordError(e);
            }
            // Example: 10 parsed items with maxResults 8 return the first 8. subList returns a
            // view backed by the list, not a copy.
            return videos.size() > maxResults ? videos.subList(0, maxResults) : videos;
        }

        @Override
        public void onPostExecute(List<YouTubeVideo> videos) {
            if (searchTask == this) {
                searchTask = null;
            }

            super.onPostExecute(videos);

            // getView is null once the view has been destroyed. In that case only a log line is
            // written and the UI is left alone.
            if (getView() != null) {
                // An unchanged result list keeps the image loader's contents. A different list
                // clears the loader so that thumbnails of earlier results are dropped.
                boolean equalVideos = videos != null && videos.equals(adapter.videos);
                adapter.videos = videos;
                if (!equalVideos) {
                    adapter.imageLoader.clear();
                }
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            } else {
                app.core.Log.info("Finished YouTube task, but no view available");
            }

            // Statistics are loaded for the returned list whether or not the view still exists.
            AsyncExecutor asyncExecutor = App.getInstance().getAsyncExecutor();
            asyncExecutor.execute(new YouTubeStatsLoader(YouTubeFragment.this, videos));
        }

    }

}
