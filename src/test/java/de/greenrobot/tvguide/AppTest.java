/*
 * Exercises App's managers on the Robolectric application against a BackendStandIn that serves the
 * files in stubs/backend. The areas covered are channel download and storage, syncing the user's
 * channel list with the cloud, retrying a failed sync, loading a day's broadcast blocks and
 * details, favourites with alarms, and the basic initializer. @Before waits for the app to finish
 * initializing and then points the backend_url preference at the server. @After stops the server
 * and removes sticky EventBus events, so a conflict or done event left by one test is not seen by
 * the next. loadToday is the shared setup of the broadcast tests: the channel list must be loaded
 * before channels 4 and 1 are chosen.
 */
package de.greenrobot.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.broadcast.BroadcastManager;
import app.broadcast.ChannelManager;
import app.broadcast.FavoriteBroadcastManager;
import app.broadcast.UserChannelSync;
import app.prefs.BasicInitializer;
import app.prefs.DoneEvent;
import app.prefs.SyncChannelsHolder;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.net.error.BackendException;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.BroadcastBlock;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.DetailedBroadcast;
import de.greenrobot.tvguide.model.MyBroadcast;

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

/** The jobs of App's core managers, on the App Robolectric creates from the manifest, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private BackendStandIn backend;
    private App app;
    private ChannelManager channels;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app == App.getInstance());
        // The app is fully initialized before its preferences are changed and its managers are
        // used.
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        channels = app.getChannelManager();
    }

    @After
    public void stop() {
        backend.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void channelListIsUpdatedAndStored() throws Exception {
        channels.updateChannelsFromServer();

        // The backend files hold five channels; the channel with id 3 has the short name STAR.
        assertEquals(5, app.getBoxStore().boxFor(Channel.class).count());
        assertEquals("STAR", channels.getChannel(3).getShortName());
        // the first group's channels become the user's channels when there are none yet
        assertEquals(channels.getCurrentGroupChannelIds(), channels.getUserChannelIds());
        assertNotNull(channels.hashManager.hashBox.get(8071L));
        // A completed update clears the due flag, so no second download follows right away.
        assertTrue(!channels.isUpdateDue());
    }

    /** A list in the cloud that differs in at most two channels replaces the user's; more raise the conflict event. */
    @Test
    public void userChannelsAreSyncedWithConflictAboveTwoDifferences() throws Exception {
        channels.updateChannelsFromServer();
        app.getAccountManager().setAccountName("Viewer@example.org");
        byte[] account = app.getAccountManager().getAccountHash();
        UserChannelSync sync = channels.userChannelSync;
        List<Integer> mine = channels.getUserChannelIds();

        // The RPC client writes a two-channel list for the account straight to the server, with
        // sync time 0.
        app.getRpcClient().syncUserChannels(account, Arrays.asList(mine.get(0), 5), 0); // another device
        // Synced with the last sync time, the cloud list differs from the local one in at most two
        // channels, so it replaces the local list and no SyncChannelsHolder is posted.
        sync.syncUserChannels(account, channels.getUserChannelIds(), sync.getLastSyncTime());
        assertEquals(Arrays.asList(mine.get(0), 5), channels.getUserChannelIds());
        assertNull(EventBus.getDefault().getStickyEvent(SyncChannelsHolder.class));

        // The cloud list is changed again to five channels, which now differs from the local
        // two-channel list in more than two channels.
        app.getRpcClient().syncUserChannels(account, Arrays.asList(1, 2, 3, 4, 5), sync.getLastSyncTime()); // changed there
        // With more than two differences, the local list is kept and the cloud's list arrives as a
        // sticky SyncChannelsHolder event.
        sync.syncUserChannels(account, channels.getUserChannelIds(), 0);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), EventBus.getDefault().getStickyEvent(SyncChannelsHolder.class).syncResult.getChannelIdsList());
        assertEquals(Arrays.asList(mine.get(0), 5), channels.getUserChannelIds());
    }

    @Test
    public void failedSyncIsQueuedAgainWithLongerDelay() throws Exception {
        app.getAccountManager().setAccountName("viewer@example.org");
        UserChannelSync sync = channels.userChannelSync;
        // A pending sync is queued by hand, and a ChannelSyncTask built with 0 is run on the test
        // thread.
        sync.pendingSyncs.add(new UserChannelSync.PendingChannelSync(app.getAccountManager().getAccountHash(), Arrays.asList(1), 0));
        UserChannelSync.ChannelSyncTask task = sync.new ChannelSyncTask(0);
        // With the backend stopped, the task's RPC call fails.
        backend.stop();

        try {
            // run may throw the BackendException; either way, the retry state is checked next.
            task.run();
        } catch (BackendException expected) {
        }

        // The failure raised the delay from 0 to 5000 ms and left the sync queued.
        assertEquals(5000, task.delayMillis);
        // The queue is read and cleared under its own lock, because the rescheduled task can reach
        // it from another thread.
        synchronized (sync.pendingSyncs) {
            assertEquals(1, sync.pendingSyncs.size());
            sync.pendingSyncs.clear(); // the rescheduled run ends
        }
    }

    /** Today's programme of the user's channels 4 and 1. */
    private BroadcastManager loadToday() throws Exception {
        channels.updateChannelsFromServer();
        channels.setUserChannels(Arrays.asList(4, 1), false);
        BroadcastManager broadcasts = app.getBroadcastManager();
        // loadDay returns a future; waiting on it for up to 10 seconds ensures the blocks are
        // stored before the assertions run.
        broadcasts.loadDay(TimeFormatter.getTodayInt()).get(10, TimeUnit.SECONDS);
        return broadcasts;
    }

    @Test
    public void daysBlocksAreLoadedAndStored() throws Exception {
        BroadcastManager broadcasts = loadToday();
        int today = TimeFormatter.getTodayInt();

        for (int channelId : channels.getUserChannelIds()) {
            // There is one block per (day, channel) key for each of the user's channels.
            assertNotNull(broadcasts.broadcastBlockBox.get(BroadcastBlock.makeKey(today, channelId)));
        }
        List<Broadcast> road = broadcasts.getBroadcastsForDay(4, today);
        assertEquals("Road to the North", road.get(0).getTitle());
        // The first broadcast on channel 4 begins 11 hours after the millis of today's date:
        // dateIntToMillis(today) + 11 × 3 600 000 ms.
        assertEquals(TimeFormatter.dateIntToMillis(today) + 11 * 3_600_000L, (long) road.get(0).getBegin());
    }

    /** Loaded blocks stay fresh for 30 minutes; the same request again within a second is dropped. */
    @Test
    public void freshBlocksAndRepeatedRequestsAreNotLoaded() throws Exception {
        BroadcastManager broadcasts = loadToday();
        int today = TimeFormatter.getTodayInt();

        // Straight after the load, every block is fresh and the request repeats within a second,
        // so loadDay starts nothing and returns null.
        assertNull(broadcasts.loadDay(today));
        int channelId = channels.getUserChannelIds().get(0);
        // Back-dating one block's fetch time by 31 minutes, past the 30-minute limit, makes that
        // block stale.
        broadcasts.blockFetchTimes.put(BroadcastBlock.makeKey(today, channelId), android.os.SystemClock.elapsedRealtime() - 31 * 60_000);
        // With the backend gone, the load started next cannot complete; the test checks only
        // whether loadDay starts one.
        backend.stop();
        assertNotNull(broadcasts.loadDay(today));
        assertNull(broadcasts.loadDay(today));
        // Moving the last request time back by 1000 ms makes the next call count as a new request,
        // so the stale block is requested again.
        broadcasts.lastRequestTime -= 1000;
        assertNotNull(broadcasts.loadDay(today));
    }

    @Test
    public void broadcastDetailsAreFetchedAndStored() throws Exception {
        BroadcastManager broadcasts = loadToday();
        int today = TimeFormatter.getTodayInt();
        long id = broadcasts.getBroadcastsForDay(4, today).get(0).getId();
        // A one-element array lets the callback lambda record its result.
        boolean[] loaded = new boolean[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        broadcasts.loadDetailedBroadcasts(activity, Arrays.asList(id), success -> loaded[0] = success).get(10, TimeUnit.SECONDS);
        // Idling the main looper runs its pending work, so the callback has run before loaded[0]
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded[0]);
        DetailedBroadcast details = broadcasts.getDetailedBroadcast(id);
        assertEquals(2016, (int) details.getYear());
        assertEquals(1, broadcasts.getImagesForBroadcast(id).size());
        assertEquals("Sofie", details.getPersons().get(1).getRole());
    }

    @Test
    public void favouriteIsStored() throws Exception {
        BroadcastManager broadcasts = loadToday();
        int today = TimeFormatter.getTodayInt();
        Broadcast broadcast = broadcasts.getBroadcastsForDay(4, today).get(0);
        FavoriteBroadcastManager favourites = FavoriteBroadcastManager.getInstance();

        // The alarm lead of 300 is in seconds: the alarm is expected at begin − 300 000 ms.
        favourites.addUserBroadcast(broadcast.getId(), broadcast.toTransfer().toByteArray(), 300, false, null);

        MyBroadcast stored = favourites.myBroadcastBox.get(broadcast.getId());
        assertEquals(broadcast.getTitle(), stored.getBroadcast().getTitle());
        assertTrue(favourites.hasAlarm(broadcast.getId()));
        // Robolectric's AlarmManager shadow reports the next scheduled alarm, which is five
        // minutes before the broadcast begins.
        assertEquals(broadcast.getBegin() - 300_000, shadowOf(app.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void basicInitCompletes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] finished = new boolean[1];

        BasicInitializer.start(activity, () -> finished[0] = true);
        // Waiting on initTask and then idling the main looper lets the finish callback passed to
        // start run before the assertions.
        BasicInitializer.instance.initTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(finished[0]);
        assertTrue(BasicInitializer.isInitialized());
        assertNotNull(EventBus.getDefault().getStickyEvent(DoneEvent.class));
        // Without an explicit update in this test, the initializer itself loaded the five channels
        // from the backend files.
        assertEquals(5, channels.channels.size());
    }
}
