/*
 * Robolectric tests for the search screen; setup points the app at the backend, fetches channels
 * and chooses user channels 1 and 5. open() starts SearchActivity with a search term and uses
 * waitUntil() to wait until the progress bar is gone and results are listed, then waits for one
 * more refresh. search() runs BroadcastSearchLoader directly on the test thread, so its list can
 * be compared with the screen. The tests check result order and the cap of fifty, and the
 * recent-search history: written when a result is picked, shown on an empty search, and cleared on
 * request.
 */
package de.greenrobot.tvguide.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import app.search.BroadcastSearchLoader;
import app.search.SearchResult;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.RecentSearch;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen against the backend stand-in: the coming days of the user's channels 1 and 5 are preloaded. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private BackendStandIn backend;
    private App app;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        app.getChannelManager().updateChannelsFromServer();
        app.getChannelManager().setUserChannels(Arrays.asList(1, 5), false);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the screen as the details screen does and waits until the preloaded days are searched. */
    private SearchActivity open(String searchTerm) throws Exception {
        // The term is passed in the "searchTerm" extra.
        Intent intent = new Intent(app, SearchActivity.class).putExtra("searchTerm", searchTerm);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.searchProgressBar);
        ExpandableListView results = activity.findViewById(R.id.searchResults);
        // A search that finds nothing never satisfies this and fails the test once the wait runs
        // out.
        waitUntil(() -> progress.getVisibility() == View.GONE && results.getExpandableListAdapter().getGroupCount() > 0);
        Thread.sleep(300); // the refresh 200 ms after the last loaded day
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the loaders and background threads have brought about the condition. */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // At most 200 rounds of a 50 ms sleep, about ten seconds; the sleep lets background
        // threads run, and idling delivers what they posted to the main thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never held fails here.
        assertTrue(condition.getAsBoolean());
    }

    private static List<Broadcast> search(App app, String query) {
        // loadInBackground() is called directly, so the search runs synchronously on the test
        // thread, outside the loader framework.
        SearchResult result = new BroadcastSearchLoader(app, query).loadInBackground();
        assertEquals(query, result.query);
        return result.broadcasts;
    }

    @Test
    public void titlesAreFoundByPrefixBeforeContainsUpToFifty() throws Exception {
        SearchActivity activity = open("news");

        List<Broadcast> found = search(app, "news");
        int prefixHits = 0;
        // Counts the leading run of "News at Six" rows; the first other title ends it, so
        // prefixHits marks where matches inside titles begin.
        while (prefixHits < found.size() && found.get(prefixHits).getTitle().equals("News at Six")) {
            prefixHits++;
        }
        assertTrue(prefixHits >= 6);
        // Lower-case "news" matching "News at Six" shows that matching ignores case.
        assertTrue(found.size() > prefixHits + 12);
        for (Broadcast broadcast : found.subList(prefixHits, found.size())) {
            assertTrue(broadcast.getTitle(), Arrays.asList("Midday News", "Evening News").contains(broadcast.getTitle()));
        }
        ExpandableListView results = activity.findViewById(R.id.searchResults);
        // The screen's adapter lists as many broadcasts as the direct search returns.
        assertEquals(found.size(), ((app.search.BroadcastListLoader) results.getExpandableListAdapter()).getCount());

        List<Broadcast> many = search(app, "E");
        // Fifty is the cap: "E" matches more broadcasts than that.
        assertEquals(50, many.size());
        assertEquals("Evening News", many.get(0).getTitle());
        // The fiftieth result does not start with "E", so the prefix hits ran out before the cap
        // and hits inside titles fill the rest.
        assertTrue(many.get(49).getTitle(), !many.get(49).getTitle().startsWith("E"));
    }

    @Test
    public void pickedResultIsShownAndKeptInRecentSearchesUntilCleared() throws Exception {
        SearchActivity activity = open("summer");
        ExpandableListView results = activity.findViewById(R.id.searchResults);
        ListView recent = activity.findViewById(R.id.recentSearches);
        // Group 0, child 0: the first broadcast of the first day.
        Broadcast picked = (Broadcast) results.getExpandableListAdapter().getChild(0, 0);

        // Flat position 1 is that broadcast, after the group header at 0.
        results.performItemClick(results, 1, 0); // the first day's first broadcast
        shadowOf(Looper.getMainLooper()).idle();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity", details.getComponent().getClassName());
        assertEquals((long) picked.getId(), details.getLongExtra("EXTRA_BROADCAST_ID", 0));
        // The saved recent search is the picked broadcast's title, not the typed "summer".
        assertEquals("The Long Summer", app.getBoxStore().boxFor(RecentSearch.class).getAll().get(0).getSearchTerm());
        // an empty box searches nothing and lists the recent searches
        activity.findViewById(R.id.searchClear).performClick();
        // Waits until the recent list shows the one saved search.
        waitUntil(() -> recent.getAdapter().getCount() == 1);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals("The Long Summer", ((RecentSearch) recent.getAdapter().getItem(0)).getSearchTerm());

        // Clearing the history empties both the list and the RecentSearch box.
        shadowOf(activity).clickMenuItem(R.id.action_item_clear_history);
        waitUntil(() -> recent.getAdapter().getCount() == 0);
        assertEquals(0, app.getBoxStore().boxFor(RecentSearch.class).count());
    }
}
