/*
 * Turns an alarm broadcast into a reminder notification. onReceive reads the broadcast id and the
 * sound flag from the intent extras, checks that FavoriteBroadcastManager still holds an alarm for
 * that id, cancels it and passes the stored broadcast to showNotification. showNotification builds
 * the text from the title, start time and channel, and attaches a pending intent that opens the
 * broadcast details on top of the dashboard. It then posts the notification on the
 * "channel_broadcasts" channel, using the look from createBroadcastNotificationBuilder and, when
 * sound is requested, the defaults from getNotificationType.
 */
package de.greenrobot.tvguide.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;

import app.broadcast.FavoriteBroadcastManager;
import app.prefs.NavigationHelper;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * A missing sound flag reads as false and a missing id as -1. When hasAlarm is false for the
     * id read, nothing is cancelled or shown.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        boolean notificationWithSound = intent.getBooleanExtra("EXTRA_NOTIFICATION_WITH_SOUND", false);
        long broadcastId = intent.getLongExtra("EXTRA_BROADCAST_ID", -1);

        // Blocks until the app reports it is initialized, because the favorites manager and its
        // stored alarms are read right after.
        App.getInstance().waitUntilInitialized();
        FavoriteBroadcastManager manager = FavoriteBroadcastManager.getInstance();
        boolean hasAlarm = manager.hasAlarm(broadcastId);
        if (hasAlarm) {
            MyBroadcast myBroadcast = manager.getUserBroadcast(broadcastId);
            Broadcast broadcast = myBroadcast.getBroadcast();

            // The alarm is cancelled before the null check on the broadcast, so it is removed even
            // when no notification can be shown.
            manager.cancelAlarm(broadcastId);

            if (broadcast != null) {
                showNotification(context, broadcastId, notificationWithSound, myBroadcast, broadcast);
            }
        }
    }

    private void showNotification(Context context, long broadcastId, boolean withSound, MyBroadcast myBroadcast,
            Broadcast broadcast) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String broadcastText = broadcast.getTitle();

        // Reminders are posted on their own channel, created here before the first one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("channel_broadcasts",
                    context.getString(R.string.notification_channel_broadcasts), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder nb = createBroadcastNotificationBuilder(context, broadcastText);

        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(broadcast.getBegin());
        Channel channel = App.Companion.getInstance().getChannelManager().getChannel(broadcast.getChannelId());

        // start time as HH:mm, followed by the channel name if known
        int hour = begin.get(Calendar.HOUR_OF_DAY);
        String hourText = Integer.toString(hour);
        // Single digits get a leading zero: hour 7 and minute 5 give "07:05", and a found channel
        // makes it "07:05, " plus its long name.
        if (hour <= 9) {
            hourText = "0" + hourText;
        }
        int minute = begin.get(Calendar.MINUTE);
        String minuteText = Integer.toString(minute);
        if (minute <= 9) {
            minuteText = "0" + minuteText;
        }
        String contentText = hourText + ":" + minuteText;
        if (channel != null) {
            contentText = contentText + ", " + channel.getLongName();
        }

        NavigationHelper intents = App.Companion.getInstance().getIntents();
        TaskStackBuilder stackBuilder = intents.createDashboardTaskStack();
        // The data URI makes the details intent differ per broadcast id, so with the fixed request
        // code 1 and FLAG_UPDATE_CURRENT each reminder keeps its own pending intent instead of
        // overwriting another broadcast's.
        Intent detailsIntent = intents.createBroadcastIntent(broadcastId, 0)
                .setData(Uri.parse("dummy://" + broadcastId));
        stackBuilder.addNextIntent(detailsIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

        nb.setContentTitle(broadcastText);
        nb.setContentText(contentText);
        nb.setContentIntent(resultPendingIntent);

        // Without the sound flag only lights are used, so the reminder stays silent.
        final int defaults = withSound ? getNotificationType(myBroadcast, nb) : Notification.DEFAULT_LIGHTS;

        // DEFAULT_LIGHTS is in every branch above, so setDefaults always sets FLAG_SHOW_LIGHTS here.
        nb.setDefaults(defaults);

        if (notificationManager != null) {
            Notification notification = nb.build();
            // The broadcast id as tag, with the fixed id 0, gives each broadcast its own
            // notification, and a second reminder for the same broadcast replaces the first.
            notificationManager.notify(Long.toString(broadcastId), 0, notification);
        }
    }

    /**
     * The channel id here must match the channel created in showNotification. setWhen uses the
     * moment the reminder fires, not the broadcast start, and auto-cancel removes the notification
     * once it is tapped.
     */
    private NotificationCompat.Builder createBroadcastNotificationBuilder(Context context, String broadcastText) {
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "channel_broadcasts");
        nb.setSmallIcon(R.drawable.ic_stat_notify);
        nb.setTicker("Prime Guide: " + broadcastText);
        nb.setWhen(System.currentTimeMillis());
        nb.setAutoCancel(true);
        nb.setColor(ContextCompat.getColor(context, R.color.accent_primeguide));
        nb.setPriority(Notification.PRIORITY_DEFAULT);
        nb.setCategory("reminder");

        return nb;
    }

    private int getNotificationType(MyBroadcast myBroadcast, NotificationCompat.Builder nb) {
        // lights, plus the default sound unless a custom sound is set
        int defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        String soundUri = myBroadcast.getNotificationSoundUri();
        Uri sound = null;
        if (soundUri != null) {
            sound = Uri.parse(soundUri);
            if (sound != null) {
                // setSound also sets Notification.STREAM_DEFAULT and, from API 21, sonification
                // audio attributes for notifications.
                nb.setSound(sound);
            }
        }
        // A custom sound that parsed to a Uri drops DEFAULT_SOUND, since that default flag would
        // make the notification play the default sound instead of the one set on the builder.
        if (sound != null) {
            defaults = Notification.DEFAULT_LIGHTS;
        }
        return defaults;
    }
}
