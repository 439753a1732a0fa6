/*
 * Keeps the user's marked broadcasts from an ObjectBox store in memory and schedules their
 * reminder alarms through AlarmManager. refreshBroadcasts loads all stored entries, deletes stale
 * ones, sorts the rest and rebuilds two id-keyed indexes: markedIds holds each id's seconds-before
 * setting and broadcastIndexById holds its position in userBroadcasts. getNextBroadcast,
 * getUserBroadcast, cancelAlarm, rescheduleAll and addUserBroadcast read userBroadcasts, which
 * stays null until refreshBroadcasts has run. Alarms are PendingIntents aimed at AlarmReceiver,
 * built in one place so that cancelling can rebuild a matching intent.
 */
package app.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.manager.AlarmReceiver;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.MyBroadcast;

import app.core.Log;
import app.util.Analytics;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.essentials.collections.LongHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loads favorite / marked broadcasts and manages their alarms.
 */
public final class FavoriteBroadcastManager {

    public final Box<MyBroadcast> myBroadcastBox;
    public final Box<Broadcast> broadcastBox;

    //Int Value can be -1 in case of no alarm
    public final LongHashMap<Integer> markedIds = new LongHashMap<>();
    /**
     * Positions are only valid for the current order and length of userBroadcasts, so this map
     * must be rebuilt whenever that list is re-sorted or shrunk.
     */
    public final LongHashMap<Integer> broadcastIndexById = new LongHashMap<>();
    
    /**
     * Null until refreshBroadcasts assigns the list read from the box, so code that iterates it
     * needs that call first.
     */
    public List<MyBroadcast> userBroadcasts;

    public final Context context;
    public final AlarmManager alarmManager;

    public static FavoriteBroadcastManager getInstance() {
        return App.getInstance().getUserBroadcastManager();
    }

    /**
     * The application context is stored for building alarm intents, and the marker parameter is
     * not used; checkNotNull throws at construction if no AlarmManager service is returned.
     */
    public FavoriteBroadcastManager(Context context, BoxStore boxStore, DefaultConstructorMarker unused) {
        myBroadcastBox = boxStore.boxFor(MyBroadcast.class);
        broadcastBox = boxStore.boxFor(Broadcast.class);
        this.context = context.getApplicationContext();

        alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        Intrinsics.checkNotNull(alarmManager);
    }

    public static void refreshBroadcasts(FavoriteBroadcastManager instance) {
        final List<MyBroadcast> all = instance.myBroadcastBox.getAll();

        // Favorites without a broadcast or whose broadcast ended more than 12 hours ago are removed.
        Long checkTimeToRemove = System.currentTimeMillis() - (12 * 60 * 60 * 1000);

        // The cutoff is now minus 43,200,000 ms; a broadcast that ended 13 hours ago is collected
        // here, one that ended 11 hours ago is kept.
        ArrayList<MyBroadcast> needRemoves = new ArrayList<>();
        for (MyBroadcast myBroadcastLong : all) {
            Broadcast currentBroadcastLong = myBroadcastLong.getBroadcast();
            if (null == currentBroadcastLong || currentBroadcastLong.getEnd() < checkTimeToRemove) {
                needRemoves.add(myBroadcastLong);
            }
        }
        if (!needRemoves.isEmpty()) {
            instance.myBroadcastBox.remove(needRemoves);
            // The same list becomes userBroadcasts, so removed entries are dropped from memory too
            // and the list matches the store.
            all.removeAll(needRemoves);
            Log.debug("Removed " + needRemoves.size() + " obsolete favorite broadcasts");
        }
        instance.userBroadcasts = all;


        //***Prepare marked broadcasts index.***
        final LongHashMap<Integer> markedIds=instance.markedIds;
        // Clears the marked index in place, so stale ids from an earlier refresh do not survive.
        markedIds.clear();
        for (MyBroadcast mb: all) {
            // Each value is the entry's seconds-before setting, -1 for a plain mark; a duplicate
            // id would overwrite the earlier value.
            markedIds.put(mb.getId(), mb.getSecondsBeforeStart());
        }

        //***Prepare broadcast position index.***

        // Sort my broadcasts.
        BroadcastComparator comparator = BroadcastComparator.instance;
        // Sorts in place on the same list object as all, so the loop below sees the sorted order;
        // building the index before sorting would leave positions pointing at wrong entries.
        Collections.sort(instance.userBroadcasts, comparator);

        //Now get MyBroadcast Indexes from array
        final LongHashMap<Integer> broadcastIndexById = instance.broadcastIndexById;
        broadcastIndexById.clear();
        // For a sorted list [A, B, C] this maps A to 0, B to 1 and C to 2.
        for (int i = 0, n = all.size(); i < n; i++) {
            MyBroadcast userBroadcast = all.get(i);
            broadcastIndexById.put(userBroadcast.getId(), i);
        }

    }

    /**
     * Returns the first entry, in the order left by refreshBroadcasts, whose broadcast ends after
     * now, skipping entries without a broadcast; null comes back only for an empty list.
     */
    public MyBroadcast getNextBroadcast(){
        List<MyBroadcast> userBroadcasts = this.userBroadcasts;
        MyBroadcast nextBroadcast = null;
        if (!userBroadcasts.isEmpty()) {
            final long t = System.currentTimeMillis();
            for (MyBroadcast broadcast : this.userBroadcasts) {
                Broadcast broadcast2 = broadcast.getBroadcast();
                if (broadcast2 != null) {
                    long end = broadcast2.getEnd();
                    if (end > t) {
                        nextBroadcast = broadcast;
                        break;
                    }
                }
            }
            if (nextBroadcast == null) {
                // No broadcast ends in the future, the last one is returned.
                nextBroadcast = userBroadcasts.get(userBroadcasts.size() - 1);
            }

        }
        return nextBroadcast;
    }

    public MyBroadcast getUserBroadcast(long broadcastId)
    {
        MyBroadcast userBroadcast = null;
        // Null for ids that are not in the position index, which yields a null result.
        Integer pos = broadcastIndexById.get(broadcastId);
        if (null != pos) {
            userBroadcast = userBroadcasts.get(pos);
        }
        return userBroadcast;
    }


    /**
     * Absent ids and a stored -1 give false; any other value, including a null value, counts as an
     * alarm. After markBroadcast the value is -1, so false; after addUserBroadcast with 300 it is
     * 300, so true.
     */
    public boolean hasAlarm(long broadcastId) {
        if (!markedIds.containsKey(broadcastId)) return false;

        Integer alarmSetting = markedIds.get(broadcastId);

        // -1 is no alarm
        if (alarmSetting != null && alarmSetting == -1) return false;

        // Any other value means there is an alarm
        return true;
    }

    public boolean isMarked(long broadcastId) {
        return markedIds.containsKey(broadcastId);
    }

    /**
     * Marks a broadcast. Use {@link #isMarked(long)} to check for marked broadcasts.
     * Use {@link #addUserBroadcast(long, byte[], int, boolean, String)} to add an alarm.
     */
    public void markBroadcast(long broadcastId, byte[] broadcast) {
        // Throws for every already-marked id, whether or not it has an alarm.
        if (isMarked(broadcastId)) {
            throw new IllegalStateException("A new marked broadcast cannot have yet an alarm");
        } else {
            markedIds.put(broadcastId, -1);
            // Stored with -1 seconds and request code 0; it is not added to userBroadcasts or the
            // position index, so getUserBroadcast finds it only after the next refreshBroadcasts.
            MyBroadcast myBroadcast = new MyBroadcast(broadcastId, broadcast, -1, 0, false, null);
            // Sets the relation target to the broadcast entity with the same id, so getBroadcast
            // can resolve it.
            myBroadcast.broadcast.setTargetId(broadcastId);
            myBroadcastBox.put(myBroadcast);
            Analytics.trackEvent("my-broadcasts", "favourite", String.valueOf(broadcastId), null);
        }
    }

    /** Creates a pending intent used to set and cancel alarms. */
    public PendingIntent createPendingIntent(long broadcastId, boolean notificationWithSound,
                                              int pendingIntentRequestCode) {
        // Android matches PendingIntents by request code and intent action and target, not by
        // extras, so the per-entry request code keeps alarms apart; FLAG_UPDATE_CURRENT overwrites
        // the extras of a matching one.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("INTENT_BROADCAST_ALARM");
        intent.putExtra("EXTRA_BROADCAST_ID", broadcastId);
        intent.putExtra("EXTRA_NOTIFICATION_WITH_SOUND", notificationWithSound);
        return PendingIntent.getBroadcast(
                context, pendingIntentRequestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Removes the alarm from a broadcast, but keeps its marked status. */
    public void cancelAlarm(long broadcastId) {
        // Ids missing from the position index are ignored without any change or error.
        Integer pos = broadcastIndexById.get(broadcastId);
        if (null != pos) {
            MyBroadcast userBroadcast = userBroadcasts.get(pos);
            // Writing -1 to both the store and markedIds keeps the entry marked while hasAlarm
            // turns false.
            userBroadcast.setSecondsBeforeStart(-1);
            myBroadcastBox.put(userBroadcast);
            markedIds.put(broadcastId, -1);
            // Pass the same parameters as used when the alarm was set.
            PendingIntent pendingIntent = createPendingIntent(broadcastId,
                    userBroadcast.isNotificationWithSound(),
                    userBroadcast.getPendingIntentRequestCode());
            // The cancel hits the scheduled alarm because the rebuilt intent has the same action,
            // target and request code.
            alarmManager.cancel(pendingIntent);
        }
    }

    /** Reschedules all alarms for broadcasts marked for notifications. */
    public void rescheduleAll() {
        // Entries with -1 are skipped; a null setting is scheduled and fires at the broadcast
        // start.
        for (MyBroadcast myBroadcast : userBroadcasts) {
            if (null == myBroadcast.getSecondsBeforeStart() || myBroadcast.getSecondsBeforeStart() != -1) {
                scheduleAlarm(myBroadcast, myBroadcast.getBroadcast());
            }
        }
    }

    /** Sets the alarm for a user broadcast. */
    public void scheduleAlarm(MyBroadcast myBroadcast, Broadcast broadcast) {
        // A favorite whose broadcast entity is missing gets no alarm.
        if (null == broadcast) { // No broadcast to schedule.
            return;
        }
        Long broadcastId=myBroadcast.getId();
        Integer requestCode=myBroadcast.getPendingIntentRequestCode();
        Integer secondsBefore=myBroadcast.getSecondsBeforeStart();
        if (null == secondsBefore) secondsBefore = 0; // A null setting fires at the start.
        PendingIntent pendingIntent = createPendingIntent(broadcastId,myBroadcast.isNotificationWithSound(), requestCode);
        long start = broadcast.getBegin();

        // API 23 and up can fire while the device idles in Doze, API 19 to 22 uses setExact, older
        // versions use set. Example: begin at 20:00 with secondsBefore 300 triggers at 19:55.
        int android_version=android.os.Build.VERSION.SDK_INT;
        if (android_version>=Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    start - secondsBefore * 1000,
                    pendingIntent);
        } else if (android_version>=Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    start - secondsBefore * 1000,
                    pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    start - secondsBefore * 1000,
                    pendingIntent);
        }
    }

    /**
     * Adds a broadcast to the set of user broadcasts.
     */
    public void addUserBroadcast(long broadcastId, byte[] broadcast,
                                 int secondsBefore, boolean notificationWithSound,
                                 String notificationSoundUri) {
        // A random non-negative request code is stored with the entry so cancelAlarm can rebuild
        // the same PendingIntent later.
        MyBroadcast myBroadcast = new MyBroadcast(broadcastId, broadcast, secondsBefore,
                (int) (Math.random() * Integer.MAX_VALUE),
                notificationWithSound,
                notificationSoundUri
        );
        myBroadcast.broadcast.setTargetId(broadcastId);

        // If the box has no broadcast with this id, scheduleAlarm returns early and the entry is
        // still stored below.
        scheduleAlarm(myBroadcast, broadcastBox.get(broadcastId));
        myBroadcastBox.put(myBroadcast);

        // Appended at the end, so its index is size minus one; the list stays unsorted until the
        // next refreshBroadcasts.
        userBroadcasts.add(myBroadcast);
        broadcastIndexById.put(broadcastId, userBroadcasts.size() - 1);
        markedIds.put(broadcastId, secondsBefore);
        Analytics.trackEvent("my-broadcasts", "alarm", String.valueOf(broadcastId), null);
    }

    /** Unmarks a user broadcast. */
    public void unmarkBroadcast(long broadcastId) {
        // Delete the stored user broadcast.
        myBroadcastBox.remove(broadcastId);

        // Remove the id from the marked ids.
        markedIds.remove(broadcastId);
        // Only the store and markedIds change here; userBroadcasts and broadcastIndexById keep the
        // entry until the next refreshBroadcasts.
        Analytics.trackEvent("my-broadcasts", "unmark", String.valueOf(broadcastId), null);
    }
}
