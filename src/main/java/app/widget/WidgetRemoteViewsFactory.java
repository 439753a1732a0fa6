package app.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.appwidget.ListAppWidget;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

import app.util.Analytics;
import app.broadcast.BroadcastManager;
import app.core.Log;
import app.logo.ChannelLogoLoader;
import app.time.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * RemoteViewsFactory for the list widget. Shows one row per channel in the user's program,
 * each with the current and the next broadcast.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * SimpleDateFormat is not thread-safe. This shared instance must only be used from one thread
     * at a time.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.GERMANY);

    public final Context context;
    public final int appWidgetId;

    /**
     * User's channels, one row each.
     */
    public List<Integer> channelIds;

    // now and next broadcast per channel id
    public SparseArray<List<Broadcast>> broadcastsByChannel;

    public ChannelLogoLoader logoLoader;

    /**
     * extras: appWidgetId
     *
     * @param context
     * @param intent
     */
    public WidgetRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        logoLoader = App.getInstance().getGlobalImageHelper();
    }

    @Override
    public void onDataSetChanged() {
        // [re]load user's channels
        channelIds = App.getInstance().getChannelManager().getUserChannelIds();
        // With no channels, the provider is told about the empty state (code 0) and no update
        // alarm is scheduled.
        if (channelIds == null || channelIds.isEmpty()) {
            // error code 0: no channels
            Intent updateIntent = new Intent(context, ListAppWidget.class);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            updateIntent.setAction("ListAppWidget.ACTION_NO_DATA");
            updateIntent.putExtra("ListAppWidget.ERROR_CODE", 0);
            context.sendBroadcast(updateIntent);
            return;
        }

        // get now-next (2) broadcasts for each loaded channel
        loadBroadcasts();
        // Channels exist but no broadcasts were found, so code 1 is sent instead and again no
        // alarm is set.
        if (broadcastsByChannel == null || broadcastsByChannel.size() == 0) {
            // error code 1: no broadcasts
            Intent updateIntent = new Intent(context, ListAppWidget.class);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            updateIntent.setAction("ListAppWidget.ACTION_NO_DATA");
            updateIntent.putExtra("ListAppWidget.ERROR_CODE", 1);
            context.sendBroadcast(updateIntent);
            return;
        }

        // next update check
        long currentTime = System.currentTimeMillis();
        long nextBroadcastEndTime = -1;
        for (int i = 0; i < broadcastsByChannel.size(); i++) {
            // earliest end time of a current broadcast that is still in the future
            List<Broadcast> broadcasts = broadcastsByChannel.valueAt(i);
            if (broadcasts == null || broadcasts.isEmpty()) continue;
            Broadcast nowBroadcast = broadcasts.get(0);
            long broadcastEndTime = nowBroadcast.getEnd();
            // Broadcasts that already ended are skipped. The result stays -1 if no current
            // broadcast ends in the future.
            if (broadcastEndTime > currentTime && (nextBroadcastEndTime == -1 || broadcastEndTime < nextBroadcastEndTime)) {
                nextBroadcastEndTime = broadcastEndTime;
            }
        }
        // wait at least 5 minutes
        long fiveMinutesLater = currentTime + 300000;
        // The floor also catches the -1 case. For example, if the earliest end is 2 minutes away,
        // the alarm moves to now plus 300000 ms.
        if (nextBroadcastEndTime < fiveMinutesLater) nextBroadcastEndTime = fiveMinutesLater;
        Log.logInfo("ListAppWidget - Next time for widget update: " + DATE_FORMAT.format(new Date(nextBroadcastEndTime)));

        // setup pending intent and schedule a broadcast to fire the next alarm
        final Intent updateIntent = new Intent(context, ListAppWidget.class);
        updateIntent.setAction("ListAppWidget.ACTION_UPDATE_WIDGET");
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The appWidgetId is used as the request code, so each widget gets its own pending intent.
        // FLAG_UPDATE_CURRENT replaces the alarm set on an earlier pass.
        PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(context, appWidgetId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so an update during sleep waits until the device wakes.
        if (alarmManager != null)
            alarmManager.set(AlarmManager.RTC, nextBroadcastEndTime, pendingUpdateIntent);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return channelIds != null ? channelIds.size() : 0;
    }

    /**
     * Returns a loading view for any position that is still loading
     */
    @Override
    public RemoteViews getLoadingView() {
        RemoteViews loadingView = new RemoteViews(context.getPackageName(), R.layout.row_widget_list_loading);
        return loadingView;
    }

    /**
     * generate one row in the list widget
     *
     * @param position
     * @return
     */
    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.row_widget_list);
        // The factory can be asked for rows before onDataSetChanged has filled the channel list.
        if (channelIds == null) {
            Analytics.recordError(new Exception("No user channels yet - fix me"));
            channelIds = App.getInstance().getChannelManager().getUserChannelIds();
        }

        // Lazy loading is done under the lock, so two rows built at once do not both load the
        // broadcasts.
        synchronized (this) {
            // on-demand build
            if (broadcastsByChannel == null) {
                Analytics.trackMonitoring("init-broadcasts-in-getViewAt", null);
                loadBroadcasts();
            }
        }

        // load and set the logo - if available
        final int channelId = channelIds.get(position);
        Channel channel = App.getInstance().getChannelManager().getChannel(channelId);
        final String channelIconUrl = channel != null ? channel.getImageUrl() : null;
        Bitmap logo = null;
        // A blank URL counts as missing, and the channel name is shown instead.
        if (channelIconUrl != null && channelIconUrl.trim().length() != 0) {  // not null and not empty
            // cached logo first
            logo = logoLoader.lookup(channelIconUrl, null);
            if (logo == null) {
                try {
                    logo = logoLoader.getBlocking(channelIconUrl);
                } catch (Exception e) {
                    // Reaching this line means the icon URL was non-null, so channel was non-null
                    // here.
                    Log.logWarn("Couldn't load a channel image for list widget and channel " + channel.getShortName());
                }
            }
        }

        if (logo != null) {
            rv.setImageViewBitmap(R.id.channelLogo, logo);
            rv.setViewVisibility(R.id.channelName, View.INVISIBLE);
            rv.setViewVisibility(R.id.channelLogo, View.VISIBLE);
        } else {
            rv.setTextViewText(R.id.channelName, channel != null ? channel.getShortName() : "?");
            rv.setViewVisibility(R.id.channelLogo, View.INVISIBLE);
            rv.setViewVisibility(R.id.channelName, View.VISIBLE);
        }

        // Next, we set a fill-intent which will be used to fill-in the pending intent template
        // which is set on the collection view.
        List<Broadcast> broadcastList = broadcastsByChannel.get(channelId);
        Intent fillInIntent = new Intent();

        final Broadcast broadcast0;
        if (broadcastList != null && !broadcastList.isEmpty()) {
            broadcast0 = broadcastList.get(0);
            fillInIntent.putExtra("EXTRA_BROADCAST_ID", broadcast0.getId());
            // A unique data URI stops the framework from merging fill-in intents that differ only
            // in their extras.
            fillInIntent.setData(Uri.parse("custom://" + broadcast0.getId()));
            rv.setViewVisibility(R.id.textViewNoBroadcast, View.GONE);
        } else {
            broadcast0 = null;
            // Without a current broadcast, the click opens the broadcast activity with no
            // broadcast id.
            fillInIntent.setComponent(App.getInstance().getIntents().createBroadcastIntent(null, 0).getComponent());
            rv.setViewVisibility(R.id.textViewNoBroadcast, View.VISIBLE);
        }
        rv.setOnClickFillInIntent(R.id.rowBroadcast, fillInIntent);

        // bind the broadcast(s) - hour1, descr1 | hour2, descr2
        bindBroadcastRow(rv, broadcast0, R.id.broadcastHour1, R.id.broadcastName1);
        final Broadcast broadcast1;
        // The second slot is left empty when no next broadcast was found.
        if (broadcastList != null && broadcastList.size() > 1)
            broadcast1 = broadcastList.get(1);
        else
            broadcast1 = null;
        bindBroadcastRow(rv, broadcast1, R.id.broadcastHour2, R.id.broadcastName2);

        return rv;
    }

    /**
     * Show start time and title of a broadcast, or empty texts without a broadcast.
     *
     * @param rv
     * @param broadcast
     * @param timeId
     * @param nameId
     */
    public void bindBroadcastRow(RemoteViews rv, Broadcast broadcast, int timeId, int nameId) {
        final String hour, descr;
        if (broadcast != null) {
            hour = TimeFormatter.formatTime(broadcast.getBegin());
            descr = broadcast.getTitle();
        } else {
            // Empty texts clear values a recycled row may still hold from an earlier bind.
            hour = descr = "";
        }
        rv.setTextViewText(timeId, hour);
        rv.setTextViewText(nameId, descr);
    }

    /**
     * @return 1 - a single row type
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * The position is used as the id.
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @return false - ids are positions, not stable
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Update the broadcast cache for the channels.
     */
    public final void loadBroadcasts() {
        long toWhen;
        // A primetime widget (mode 2015) shows the evening's broadcasts, the current mode the
        // ones running now.
        if (ListAppWidget.getWidgetMode(appWidgetId) == 2015) {
            toWhen = TimeFormatter.getEveningMillis();
        } else {
            toWhen = System.currentTimeMillis();
        }
        BroadcastManager broadcastMgr = App.getInstance().getBroadcastManager();
        List<Broadcast> broadcastNow = broadcastMgr.getBroadcastsForChannels(channelIds, toWhen);

        // build now and next broadcast buffer (up to 2)
        SparseArray<List<Broadcast>> broadcastsByChannel = new SparseArray<List<Broadcast>>();
        for (Broadcast broadcast : broadcastNow) {
            // A capacity of 2 fits the current broadcast plus at most one next broadcast.
            List<Broadcast> broadcastsNowAndNext = new ArrayList<Broadcast>(2);
            broadcastsNowAndNext.add(broadcast);
            // load next broadcast
            final int broadcastChannelId = broadcast.getChannelId();
            final long endTime = broadcast.getEnd();
            Broadcast broadcastNext = null;
            try {
                broadcastNext = broadcastMgr.findNextBroadcast(broadcastChannelId, endTime);
            } catch (RuntimeException oot) {
                Analytics.recordError(new Exception("Could not get next broadcast", oot));
                System.gc();
                try {
                    broadcastNext = broadcastMgr.findNextBroadcast(broadcastChannelId, endTime);
                } catch (RuntimeException oot2) {
                    Analytics.recordError(new Exception("Could not get next broadcast, 2nd try", oot));
                }
            }
            if (broadcastNext != null) {
                broadcastsNowAndNext.add(broadcastNext);
            }
            // append assumes keys arrive in ascending order, and otherwise falls back to an
            // ordinary insert. A repeated channel id replaces the earlier entry.
            broadcastsByChannel.append(broadcastChannelId, broadcastsNowAndNext);
        }
        // The finished map is published in one assignment, so readers never see a half-built map.
        this.broadcastsByChannel = broadcastsByChannel;
    }
}
