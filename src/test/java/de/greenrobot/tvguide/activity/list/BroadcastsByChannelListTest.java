/*
 * Robolectric tests for the per-channel broadcast pager. Setup starts the backend from
 * stubs/backend, writes its URL into the "backend_url" preference, fetches channels, picks user
 * channels 4, 1 and 2, and loads today's broadcasts. Only after that does it build
 * BroadcastsByChannelListActivity on channel 1, so the pages have rows from the start. The first
 * test checks page contents and paging through the channel strip; the second drives a row's mark
 * and reminder listeners against FavoriteBroadcastManager. page() finds a page by the channel of
 * its first row, and teardown stops the backend and clears sticky EventBus events so no test sees
 * another's state.
 */
package de.greenrobot.tvguide.activity.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.broadcast.FavoriteBroadcastManager;
import app.broadcast.alarm.AlarmDialogFragment;
import app.broadcast.channel.ChannelBroadcastsAdapter;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Broadcasts by channel: a page per user channel with the day's broadcasts; a row's icons toggle the favourite or open the reminder dialog. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastsByChannelListTest {

    private BackendStandIn backend;
    private App app;
    private BroadcastsByChannelListFragment fragment;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        // Blocks until the app reports it is initialised; the preference and manager calls below
        // depend on that.
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        app.getChannelManager().updateChannelsFromServer();
        // The order 4, 1, 2 fixes the strip and pager positions: channel 1 sits at index 1, which
        // the first test asserts, and channel 2 at index 2.
        app.getChannelManager().setUserChannels(Arrays.asList(4, 1, 2), false);
        // Waits up to ten seconds for the day's load; a timeout throws and fails setup rather than
        // building the activity with empty pages.
        app.getBroadcastManager().loadDay(TimeFormatter.getTodayInt()).get(10, TimeUnit.SECONDS);
        Intent intent = new Intent(app, BroadcastsByChannelListActivity.class).putExtra("EXTRA_CHANNEL_ID", 1);
        BroadcastsByChannelListActivity activity = Robolectric.buildActivity(BroadcastsByChannelListActivity.class, intent).setup().get();
        fragment = (BroadcastsByChannelListFragment) activity.fragmentManager.findFragmentById(de.greenrobot.tvguide.R.id.byChannelFragment);
    }

    @After
    public void stop() {
        backend.stop();
        // Sticky events stay on the default bus from one test to the next unless they are removed
        // here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The adapter of the page showing the channel. */
    private ChannelBroadcastsAdapter page(int channelId) {
        // A page is found only if the pager currently holds it as a child view; otherwise the loop
        // ends and an AssertionError is thrown.
        for (int i = 0; i < fragment.pager.getChildCount(); i++) {
            ChannelBroadcastsAdapter adapter = (ChannelBroadcastsAdapter) ((ListView) fragment.pager.getChildAt(i)).getAdapter();
            // Pages are told apart by the channel id of their first broadcast.
            if (adapter.getItem(0).getChannelId() == channelId) {
                return adapter;
            }
        }
        throw new AssertionError("no page of channel " + channelId);
    }

    @Test
    public void showsTheChosenChannelsBroadcastsInTimeOrderAndPagesOn() {
        assertEquals(1, fragment.pager.getCurrentItem());
        List<Broadcast> broadcasts = page(1).broadcasts;
        // At least two broadcasts are required, or the ordering loop below would check nothing.
        assertTrue(broadcasts.size() > 1);
        for (int i = 1; i < broadcasts.size(); i++) {
            assertEquals(1, (int) broadcasts.get(i).getChannelId());
            // Strict less-than, so two broadcasts with the same begin on one page fail the test.
            assertTrue(broadcasts.get(i - 1).getBegin() < broadcasts.get(i).getBegin());
        }

        // With the strip ordered 4, 1, 2, position 2 is channel 2.
        fragment.gallery.performItemClick(null, 2, 2); // the next channel in the strip
        assertEquals(2, fragment.pager.getCurrentItem());
        assertEquals(2, fragment.galleryAdapter.selectedPosition);
        // Runs pending main-thread work so the pager builds the page for the new position before
        // page(2) looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, (int) page(2).getItem(0).getChannelId());
    }

    @Test
    public void rowIconsToggleTheFavouriteAskingBeforeRemovingAReminderAndOpenTheReminderDialog() {
        ChannelBroadcastsAdapter adapter = page(1);
        FavoriteBroadcastManager favourites = FavoriteBroadcastManager.getInstance();
        long first = adapter.getItemId(0);
        long second = adapter.getItemId(1);

        // Without a reminder the mark icon toggles directly: the first call marks, the second
        // unmarks.
        adapter.markClickListener.onItemAction(0, first);
        assertTrue(favourites.isMarked(first));
        adapter.markClickListener.onItemAction(0, first);
        assertFalse(favourites.isMarked(first));

        // Registers the second broadcast with a reminder, so removing its mark must be confirmed.
        favourites.addUserBroadcast(second, adapter.getItem(1).toTransfer().toByteArray(), 600, false, null);
        adapter.markClickListener.onItemAction(1, second);
        // Still marked, because the removal waits for the confirmation dialog.
        assertTrue(favourites.isMarked(second));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's effect is seen once pending main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(favourites.isMarked(second));

        // The reminder icon shows the alarm dialog under the tag "ALARM", which can be found once
        // the looper is idle.
        adapter.reminderClickListener.onItemAction(1, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("ALARM") instanceof AlarmDialogFragment);
    }
}
