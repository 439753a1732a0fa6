/*
 * Tests YouTubeActivity's search against a YouTubeStandIn, with the API key taken from remote
 * settings served by a BackendStandIn. Setup points backend_url and youtube_api_url at the two
 * servers. It then waits until the settings have loaded, because the search needs the key from
 * them. One test checks the results, their order and view counts. The other stops the YouTube
 * server, checks the error state, then restarts the server on the same port and retries through
 * the search button.
 */
package app.broadcast.details;

import static app.person.list.PersonPagesTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.details.tab.YouTubeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import youtube.YouTubeStandIn;

/** The YouTube tab (job 11): a search at the YouTube stand-in with the settings' API key, then view counts. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeSearchTest {
    private BackendStandIn backend;
    private YouTubeStandIn youTube;

    /** The remote settings (with the API key) loaded from the backend stand-in; YouTubeApi pointed at the YouTube one. */
    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        youTube = new YouTubeStandIn(new File("stubs/youtube"), 0);
        App app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        // Both URLs go in a single synchronous commit, so they are stored before any activity
        // starts.
        app.getPreferences().edit().putString("backend_url", backend.url()).putString("youtube_api_url", youTube.url()).commit();
        await(() -> app.getAppSettings().settings != null); // App's cache follows backend_url
    }

    @After
    public void stop() {
        youTube.stop();
        backend.stop();
    }

    private YouTubeActivity search(String term) {
        // The term travels in the SEARCH_TERM extra; setup() creates the activity, which runs the
        // search.
        return Robolectric.buildActivity(YouTubeActivity.class, new Intent().putExtra("SEARCH_TERM", term)).setup().get();
    }

    @Test
    public void aTitleSearchListsTheMatchingVideosWithTheirViewCounts() throws Exception {
        GridView grid = search("The Long Summer Trailer").findViewById(R.id.youtube_gridview);
        YouTubeVideoAdapter adapter = (YouTubeVideoAdapter) grid.getAdapter();
        // Results come in two steps, the video list and then stats; the wait ends once the first
        // video has its stats.
        await(() -> adapter.videos != null && adapter.videos.get(0).getStats() != null);
        // most viewed first; the other titles' trailers are not among them
        assertEquals(3, adapter.getCount());
        assertEquals("The Long Summer - Official Trailer", adapter.videos.get(0).getTitle());
        assertEquals("The Long Summer Trailer (German)", adapter.videos.get(1).getTitle());
        // viewCount holds the raw number; the cell built below shows a shortened form.
        assertEquals(1534200, adapter.videos.get(0).getStats().viewCount);
        View cell = adapter.getView(1, null, grid);
        // The second video's count appears as "48T", formatted by the adapter's getView.
        assertEquals("48T", ((TextView) cell.findViewById(R.id.textView_viewCount)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.container_videoStats).getVisibility());
    }

    @Test
    public void aFailedSearchShowsTheErrorAndTheSearchButtonRetries() throws Exception {
        // Takes the digits between the last colon and the following slash, so a URL containing
        // :41234/x gives 41234; the server can then return on the port youtube_api_url still
        // names.
        int port = Integer.parseInt(youTube.url().replaceAll(".*:(\\d+)/.*", "$1"));
        // Stopped before the activity starts, so its first search fails.
        youTube.stop();
        YouTubeActivity activity = search("Road to the North");
        GridView grid = activity.findViewById(R.id.youtube_gridview);
        YouTubeVideoAdapter adapter = (YouTubeVideoAdapter) grid.getAdapter();
        // the error dialog replaces the progress dialog, the grid shows its empty view with the search button above
        await(() -> activity.findViewById(R.id.youtube_progressBar).getVisibility() == View.GONE);
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, adapter.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.youtube_empty).getVisibility());

        // Same port, since the stored youtube_api_url still points there.
        youTube = new YouTubeStandIn(new File("stubs/youtube"), port);
        activity.findViewById(R.id.youtube_startSearch).performClick();
        // The click shows the progress bar again at once, before any result arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.youtube_progressBar).getVisibility());
        // This title yields exactly one video.
        await(() -> adapter.getCount() == 1);
        assertEquals("Road to the North - Trailer", adapter.videos.get(0).getTitle());
        assertNotNull(adapter.videos.get(0).getId());
    }
}
