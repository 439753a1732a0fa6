/*
 * Tests the special event's screen with the feeds served by FeedsStandIn and the clock fixed at
 * noon CET on 24 June 2016. start() stores the feeds URL, sets the clock and clears the cached
 * SpecialEvent, so each test builds one from these settings. The first test loads the feed and
 * then reads the match titles from the broadcasts fragment's adapter. The second adds the news
 * fragment and waits for its adapter to fill. The instrumentedPackages setting makes the classes
 * in app.time and app.main.tabs read Robolectric's controlled clock, which
 * SystemClock.setCurrentTimeMillis sets.
 */
package app.main.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.specialevent.SpecialEventActivity;

import feeds.FeedsStandIn;

import java.io.File;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The special event's screen, opened on a day of the event (the clock the event's code reads is set to 24 June 2016):
 * its matches from the built-in list and the JSON feed, its news from the RSS feed, both from the feeds stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.time", "app.main.tabs"})
public class SpecialEventTest {

    // A new feeds server is created for each test and stopped in stop().
    private FeedsStandIn feeds;
    private App app;

    @Before
    public void start() throws Exception {
        feeds = new FeedsStandIn(new File("stubs/feeds"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        // commit writes the preference synchronously, so the URL is already stored when
        // SpecialEvent reads it.
        app.getPreferences().edit().putString("feeds_url", feeds.url()).commit();
        SystemClock.setCurrentTimeMillis(ZonedDateTime.of(2016, 6, 24, 12, 0, 0, 0, ZoneId.of("CET")).toInstant().toEpochMilli());
        // Clearing the singleton keeps SpecialEvent.get from returning an instance built in an
        // earlier test with a different URL or clock.
        SpecialEvent.instance = null;
    }

    @After
    public void stop() {
        feeds.stop();
    }

    @Test
    public void listsTheComingMatchesWithTheJsonFeedsUpdates() throws Exception {
        SpecialEvent.get(app).loadFeed(app, true); // what the dashboard's teaser runs in the background
        SpecialEventActivity activity = Robolectric.buildActivity(SpecialEventActivity.class).setup().get();
        SpecialBroadcastsFragment list = null;
        // The last SpecialBroadcastsFragment found wins. If none is found, list stays null and
        // reading its adapter fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecialBroadcastsFragment) list = (SpecialBroadcastsFragment) f;
        }
        List<String> titles = new ArrayList<>();
        for (Object b : list.adapter3.items) titles.add(((SpecialBroadcast) b).title);
        // from today (24 June) on: the feed's added matches, the built-in final under the feed's new title
        assertEquals(Arrays.asList("Schweiz - Polen (Achtelfinale)", "Wales - Nordirland (Achtelfinale)",
                "Deutschland - Slowakei (Achtelfinale)", "Polen - Portugal (Viertelfinale)", "Deutschland - Italien (Viertelfinale)",
                "Deutschland - Frankreich (Halbfinale)", "21:00 Finale: Portugal - Frankreich"), titles);
    }

    @Test
    public void newsTabShowsTheRssFeedsItems() throws Exception {
        SpecialEventActivity activity = Robolectric.buildActivity(SpecialEventActivity.class).setup().get();
        SpecialNewsFragment news = new SpecialNewsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        // Waits up to 100 × 50 ms for the fragment to create its adapter, idling the main looper
        // so posted results are applied.
        for (int i = 0; i < 100 && news.adapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, news.adapter.getCount());
        // Passing null as convertView makes the adapter inflate a fresh row.
        android.view.View row = news.adapter.getView(0, null, news.getListView());
        assertEquals("Die Achtelfinal-Paarungen stehen fest", ((TextView) row.findViewById(R.id.textViewSpecialNewsTitle)).getText().toString());
        // Only the end of the date text is checked, so whatever date format precedes the time does
        // not matter.
        assertTrue(((TextView) row.findViewById(R.id.textViewSpecialNewsDate)).getText().toString().endsWith("10:15"));
    }
}
