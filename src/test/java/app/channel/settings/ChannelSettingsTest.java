/*
 * Tests ChannelSettingsActivity and the channel sync conflict dialog against channels served by a
 * BackendStandIn. Setup fetches the channels. open() starts the activity in add/remove mode and
 * idles the main looper so its pager and fragments exist. One test adds two channels from the
 * letter list, then drags a row in the order list and checks the stored order. The other writes
 * lists through the RPC client as another device would to raise conflicts, and checks each of the
 * dialog's three buttons.
 */
package app.channel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.broadcast.ChannelManager;
import app.prefs.SyncChannelsHolder;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.ChannelSyncDialogFragment;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsActivity;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsAddRemoveFragment;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsOrderFragment;
import de.greenrobot.tvguide.widget.TouchListView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Channel settings on the stand-in's channels (by name: C: 1 2, K: 4, N: 5, S: 3; the user's: 1 2). */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingsTest {

    private BackendStandIn backend;
    private App app;
    private ChannelManager channels;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        channels = app.getChannelManager();
        channels.updateChannelsFromServer();
    }

    @After
    public void stop() {
        backend.stop();
        // Clears sticky events, such as a pending SyncChannelsHolder, so none reaches the next
        // test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private ChannelSettingsActivity open() {
        ChannelSettingsActivity activity = Robolectric.buildActivity(ChannelSettingsActivity.class,
                new Intent().putExtra("EXTRA_MODE", "ADD_REMOVE_FRAGMENT")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void addedAndReorderedChannelsAreTheUsersInThatOrder() {
        ChannelSettingsActivity activity = open();
        // Add/remove mode opens on page 1; page 0 holds the order list.
        assertEquals(1, activity.pager.getCurrentItem());
        // instantiateItem returns the fragment the pager already holds for that page.
        ChannelSettingsAddRemoveFragment addRemove = (ChannelSettingsAddRemoveFragment) activity.pagerAdapter.instantiateItem(activity.pager, 1);
        // Counting one heading row per letter, positions run C 0, channels 1 and 2 at 1 and 2, K
        // 3, channel 4 at 4, N 5, channel 5 at 6, S 7, channel 3 at 8. So these clicks add 5 and
        // then 3.
        addRemove.letterAdapter.getView(6, null, addRemove.letterList).performClick(); // News 24
        addRemove.letterAdapter.getView(8, null, addRemove.letterList).performClick(); // Star TV
        // Added channels go to the end in click order.
        assertEquals(Arrays.asList(1, 2, 5, 3), channels.getUserChannelIds());

        activity.pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ChannelSettingsOrderFragment order = (ChannelSettingsOrderFragment) activity.pagerAdapter.instantiateItem(activity.pager, 0);
        TouchListView list = order.listView;
        assertEquals(4, list.getChildCount());
        // The drag positions below are derived from the height of the first row.
        int rowHeight = list.getChildAt(0).getHeight();
        // the last row dragged by its handle up to the first place
        drag(list, MotionEvent.ACTION_DOWN, 3 * rowHeight + rowHeight / 2);
        drag(list, MotionEvent.ACTION_MOVE, rowHeight / 2);
        drag(list, MotionEvent.ACTION_UP, rowHeight / 2);
        // Channel 3, dragged to the top, now comes first and the others keep their order.
        assertEquals(Arrays.asList(3, 1, 2, 5), channels.getUserChannelIds());
    }

    private static void drag(TouchListView list, int action, int y) {
        // Arguments are downTime, eventTime, action, x, y and metaState, with x fixed at 10.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        // Only the down event is offered to onInterceptTouchEvent first, as a parent view would
        // receive it; move and up go straight to onTouchEvent.
        if (action == MotionEvent.ACTION_DOWN) {
            list.onInterceptTouchEvent(event);
        }
        list.onTouchEvent(event);
    }

    /** A server list far from the user's raises the dialog; each of its choices takes effect. */
    @Test
    public void syncConflictOffersServerListLocalListOrSyncOff() throws Exception {
        // The hash of this account keys the list on the server for both sides of the sync.
        app.getAccountManager().setAccountName("viewer@example.org");
        byte[] account = app.getAccountManager().getAccountHash();
        // Stores 1 to 5 on the server with time 0, as another device would.
        app.getRpcClient().syncUserChannels(account, Arrays.asList(1, 2, 3, 4, 5), 0); // another device
        // The local list 1 and 2 is then synced against it, which leaves the conflict the dialog
        // reports.
        channels.userChannelSync.syncUserChannels(account, channels.getUserChannelIds(), 0);

        // Choosing server data replaces the local list with 1 to 5 and removes the pending sticky
        // SyncChannelsHolder.
        conflictDialog().buttonUseServerData.performClick();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), channels.getUserChannelIds());
        assertNull(EventBus.getDefault().getStickyEvent(SyncChannelsHolder.class));

        channels.setUserChannels(Arrays.asList(4), false);
        // The server gets 1, 2, 3 and 5 at the last sync time, while the local list is just 4.
        app.getRpcClient().syncUserChannels(account, Arrays.asList(1, 2, 3, 5), channels.userChannelSync.getLastSyncTime());
        channels.userChannelSync.syncUserChannels(account, channels.getUserChannelIds(), channels.userChannelSync.getLastSyncTime());
        conflictDialog().buttonUseClientData.performClick();
        List<Integer> stored = null;
        // The client list is uploaded in the background, so this polls up to 50 times at 100 ms.
        // Each poll reads the server's list from the reply of a sync call with [9] and time 0.
        for (int i = 0; i < 50 && !Arrays.asList(4).equals(stored); i++) {
            Thread.sleep(100);
            stored = app.getRpcClient().syncUserChannels(account, Arrays.asList(9), 0).getChannelIdsList();
        }
        assertEquals(Arrays.asList(4), stored);

        // This conflict is posted directly as a sticky SyncChannelsHolder built from the server's
        // reply.
        EventBus.getDefault().postSticky(new SyncChannelsHolder(app.getRpcClient().syncUserChannels(account, Arrays.asList(9), 0), "x", 0));
        conflictDialog().buttonDisableSync.performClick();
        // Disabling sync stores false under USER_CHANNEL_SYNC_ENABLED and leaves the local list at
        // 4.
        assertEquals(false, app.getPreferences().getBoolean("USER_CHANNEL_SYNC_ENABLED", true));
        assertEquals(Arrays.asList(4), channels.getUserChannelIds());
    }

    private ChannelSyncDialogFragment conflictDialog() {
        // Each call opens a new activity and finds the dialog under its channel-sync tag there.
        return (ChannelSyncDialogFragment) open().getSupportFragmentManager().findFragmentByTag("channel-sync");
    }
}
