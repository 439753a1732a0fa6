/*
 * Runs the app under Robolectric against a local BackendStandIn, with channel 1 as the only user
 * channel and tomorrow's day loaded, and gives each test that day's first broadcast. One test
 * drives the details screen's reminder dialog. One reschedules a favourite whose lead time is
 * null. One feeds a reminder's saved intent straight to AlarmReceiver. Results are read from
 * Robolectric's shadows of AlarmManager and NotificationManager. The App instance and
 * FavoriteBroadcastManager.getInstance() are shared state, so the backend_url setting must be
 * written before any channel or day is loaded.
 */
package app.broadcast.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.broadcast.BroadcastManager;
import app.broadcast.FavoriteBroadcastManager;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.manager.AlarmReceiver;
import de.greenrobot.tvguide.model.Broadcast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reminders: the dialog saves one as an exact alarm, the receiver posts its notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private BackendStandIn backend;
    private App app;
    private Broadcast broadcast;

    /** Tomorrow's first broadcast on channel 1, from the stand-in. */
    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        app.getChannelManager().updateChannelsFromServer();
        app.getChannelManager().setUserChannels(Arrays.asList(1), false);
        BroadcastManager broadcasts = app.getBroadcastManager();
        // 24 * 3_600_000L is 86,400,000 ms, one day, so the date int names tomorrow's calendar
        // day.
        int tomorrow = TimeFormatter.getDateInt(System.currentTimeMillis() + 24 * 3_600_000L);
        // With the 10-second timeout, a hanging load fails the setup with a TimeoutException
        // instead of blocking the run.
        broadcasts.loadDay(tomorrow).get(10, TimeUnit.SECONDS);
        // Throws IndexOutOfBoundsException, failing every test, if channel 1 has no broadcast on
        // that day.
        broadcast = broadcasts.getBroadcastsForDay(1, tomorrow).get(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void savedReminderIsAnAlarmAtStartMinusTheChosenMinutes() {
        FragmentActivity activity = Robolectric.buildActivity(BroadcastDetailsActivity.class,
                new Intent().putExtra("EXTRA_BROADCAST_ID", broadcast.getId())).setup().get();
        shadowOf(activity).clickMenuItem(21); // "remind"
        // Idling the main looper runs the dialog fragment's transaction, so findFragmentByTag
        // finds it instead of returning null.
        shadowOf(Looper.getMainLooper()).idle();
        AlarmDialogFragment dialog = (AlarmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ALARM");

        dialog.minutesSeekBar.setProgress(4); // 30 minutes
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Example: a broadcast beginning at T ms expects a trigger at T - 1,800,000, thirty
        // minutes earlier.
        assertEquals(broadcast.getBegin() - 30 * 60_000L,
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime);
        // The default 0 makes a missing key fail the check, so the chosen minutes must have been
        // saved.
        assertEquals(30, app.getPreferences().getInt("BROADCAST_ALARM_MINUTES", 0));
    }

    @Test
    public void favouriteWithoutReminderSettingIsRescheduledForItsStart() {
        FavoriteBroadcastManager favourites = FavoriteBroadcastManager.getInstance();
        favourites.addUserBroadcast(broadcast.getId(), broadcast.toTransfer().toByteArray(), 600, false, null);
        // With no lead time at all, the expected alarm below lies exactly at the broadcast's
        // begin.
        favourites.getUserBroadcast(broadcast.getId()).setSecondsBeforeStart(null); // the SQLite version's null column

        favourites.rescheduleAll(); // as after each loaded day

        // The cast to long makes the call resolve to assertEquals(long, long).
        assertEquals((long) broadcast.getBegin(),
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void firedAlarmPostsTheNotificationThatOpensTheBroadcast() {
        FavoriteBroadcastManager favourites = FavoriteBroadcastManager.getInstance();
        favourites.addUserBroadcast(broadcast.getId(), broadcast.toTransfer().toByteArray(), 600, false, null);
        PendingIntent alarm = favourites.createPendingIntent(broadcast.getId(), false,
                favourites.getUserBroadcast(broadcast.getId()).getPendingIntentRequestCode());

        // Calls the receiver directly with the intent the PendingIntent holds, instead of waiting
        // for AlarmManager to fire it.
        new AlarmReceiver().onReceive(app, shadowOf(alarm).getSavedIntent());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("channel_broadcasts"));
        // The notification is looked up with the broadcast id as its tag and 0 as its id.
        Notification notification = shadowOf(notifications).getNotification(Long.toString(broadcast.getId()), 0);
        assertEquals(broadcast.getTitle(), shadowOf(notification).getContentTitle());
        // The content intent can hold several intents, and the last one must open the broadcast.
        // The default -1 fails the check when the extra is missing.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals((long) broadcast.getId(), opened[opened.length - 1].getLongExtra("EXTRA_BROADCAST_ID", -1));
        // Once the alarm has fired, the favourite no longer counts as having one.
        assertFalse(favourites.hasAlarm(broadcast.getId()));
    }
}
