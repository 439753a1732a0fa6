/*
 * Robolectric tests for the favourites screen. Setup starts the backend, points the app at it and
 * fetches channels. Each test then stores and marks broadcasts with mark() before building
 * MyBroadcastsListActivity, so the list reads them when it is created. The first test checks
 * grouping by day, order within a day, dropping of long-ended favourites and the start of the
 * details screen on a tap. The second, under the large qualifier, checks that the next unended
 * favourite fills the details pane instead.
 */
package de.greenrobot.tvguide.activity.mybroadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.broadcast.FavoriteBroadcastManager;
import app.broadcast.alarm.BroadcastDetailsFragment;
import app.time.TimeFormatter;
import app.ui.mybroadcasts.MyBroadcastAdapter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.MyBroadcast;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The favourites list: marked broadcasts grouped by day, ended ones dropped, a tap opens the details. */
@RunWith(RobolectricTestRunner.class)
public class MyBroadcastsListTest {

    private BackendStandIn backend;
    private App app;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        app.getChannelManager().updateChannelsFromServer(); // the basic initialisation is done
    }

    @After
    public void stop() {
        backend.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Puts a broadcast on channel 1 into the box store, then marks it by id with its transfer
     * bytes; begin and end are epoch milliseconds.
     */
    private void mark(long id, long begin, long end) {
        Broadcast broadcast = new Broadcast(id, "Sendung " + id, begin, end, 1, 0, null);
        app.getBoxStore().boxFor(Broadcast.class).put(broadcast);
        FavoriteBroadcastManager.getInstance().markBroadcast(id, broadcast.toTransfer().toByteArray());
    }

    @Test
    public void favouritesAreGroupedByDayAndOpenTheirDetails() {
        // Marks are placed at fixed offsets from the millis of today's date, so they fall on today
        // or the next day wherever the clock stands.
        long today = TimeFormatter.dateIntToMillis(TimeFormatter.getTodayInt());
        long hour = 3_600_000L;
        mark(11, today + 20 * hour, today + 22 * hour);
        mark(12, today + 24 * hour + 10 * hour, today + 24 * hour + 11 * hour); // tomorrow
        mark(13, today + 18 * hour, today + 19 * hour);
        long now = System.currentTimeMillis();
        mark(14, now - 15 * hour, now - 13 * hour); // ended more than 12 hours ago

        MyBroadcastsListActivity activity = Robolectric.buildActivity(MyBroadcastsListActivity.class).setup().get();
        MyBroadcastAdapter adapter = activity.listFragment.adapter2;

        // Worked case: 13 (18 to 19 h) and 11 (20 to 22 h) form today's group, ordered by begin
        // although 11 was marked first; 12 (at 34 h, the next day) forms the second group; 14 is
        // not listed.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(13L, adapter.getChildId(0, 0));
        assertEquals(11L, adapter.getChildId(0, 1));
        assertEquals(12L, adapter.getChildId(1, 0));
        // groups are calendar days: between midnight and 03:00 the programme day that runs now began yesterday
        String todaysLabel = TimeFormatter.newCalendar().get(Calendar.HOUR_OF_DAY) < 3 ? "Gestern" : "Heute";
        assertEquals(true, adapter.groupLabels[0].startsWith(todaysLabel));
        // The long-ended favourite is deleted from the MyBroadcast box, not only hidden from the
        // list.
        assertNull(app.getBoxStore().boxFor(MyBroadcast.class).get(14));

        // Flat position 0 is the day header and 1 is broadcast 13, so position 2 is broadcast 11.
        activity.listFragment.mList.performItemClick(null, 2, 11L); // the second row of today (after its header)
        Intent details = shadowOf(activity).getNextStartedActivity();
        // On a normal-size screen a tap starts the details activity with the broadcast id as an
        // extra.
        assertEquals("de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity", details.getComponent().getClassName());
        assertEquals(11L, details.getLongExtra("EXTRA_BROADCAST_ID", 0));
    }

    /** With room for a details pane, it shows the next favourite that has not ended. */
    @Test
    @Config(qualifiers = "large")
    public void tabletShowsTheNextFavouriteInThePane() {
        long now = System.currentTimeMillis();
        // Broadcast 21 ended an hour ago and 22 begins in an hour; the pane must skip 21 although
        // it begins first.
        mark(21, now - 7_200_000L, now - 3_600_000L);
        mark(22, now + 3_600_000L, now + 7_200_000L);

        MyBroadcastsListActivity activity = Robolectric.buildActivity(MyBroadcastsListActivity.class).setup().get();

        // The pane fragment receives the broadcast id in its arguments under "BROADCAST_ID".
        BroadcastDetailsFragment pane = (BroadcastDetailsFragment) activity.fragmentManager.findFragmentById(R.id.fragmentDetailsContainer);
        assertEquals(22L, pane.requireArguments().getLong("BROADCAST_ID"));
        // Nothing is started, since the details are shown in the pane.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
