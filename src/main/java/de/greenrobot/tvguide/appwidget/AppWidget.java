/*
 * Drives a home-screen widget that lists up to five of the user's channels, each with a broadcast
 * and the one following it, either at the current time ("current" mode) or at the evening time
 * ("primetime" mode); the mode is stored per widget id in preferences. Button taps, alarms and
 * service broadcasts arrive in onReceive, which mostly ends in updateWidgets. That method first
 * starts the logo download service if a shown channel's logo is not cached, then for each widget
 * requests a reload for stale data, fills a channel-to-broadcasts map, picks a status code and
 * either shows a status message or builds the rows and pushes them. Current mode also schedules
 * the widget's next redraw with an alarm.
 */
package de.greenrobot.tvguide.appwidget;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.core.app.TaskStackBuilder;

import app.core.Log;
import app.prefs.BasicInitializer;
import app.prefs.NavigationHelper;
import app.broadcast.BroadcastManager;
import app.broadcast.ChannelManager;
import app.time.TimeFormatter;
import app.util.Analytics;
import app.image.ToastRunnable2;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppWidget extends AppWidgetProvider {

    // Action names
    public static final String ACTION_WIDGET_PRIMETIME_CLICKED = "ACTION_WIDGET_PRIMETIME_CLICKED";
    public static final String ACTION_WIDGET_CURRENT_CLICKED = "ACTION_WIDGET_CURRENT_CLICKED";
    public static final String ACTION_WIDGET_ALARM_UPDATE_WIDGET = "ACTION_WIDGET_ALARM_UPDATE_WIDGET";
    public static final String ACTION_WIDGET_BACKEND_ERROR = "ACTION_WIDGET_BACKEND_ERROR";
    public static final String ACTION_WIDGET_UPDATE_ALL_WIDGETS = "ACTION_WIDGET_UPDATE_ALL_WIDGETS";

    /**
     * Preference key prefix; the widget id is appended so each widget keeps its own mode, e.g.
     * widget 7 uses the key "AppWidget.WIDGET_MODE_7".
     */
    private static final String WIDGET_MODE_PREFIX = AppWidget.class.getSimpleName() + ".WIDGET_MODE_";
    /**
     * Stored mode values; a widget with no stored mode reads as WIDGET_MODE_CURRENT in
     * getWidgetMode.
     */
    private static final int WIDGET_MODE_CURRENT = 42;
    private static final int WIDGET_MODE_PRIMETIME = 2015;

    /**
     * Row containers in display order: the channel at index i is added to widgetRowIds[i], which
     * is why the row loop in updateWidgets stops at five.
     */
    public static final int[] widgetRowIds = new int[] { R.id.containerWidgetRow1, R.id.containerWidgetRow2,
            R.id.containerWidgetRow3, R.id.containerWidgetRow4, R.id.containerWidgetRow5 };

    public final int getWidgetMode(int appWidgetId) {
        return App.getInstance().getPreferences().getInt(AppWidget.WIDGET_MODE_PREFIX + appWidgetId,
                AppWidget.WIDGET_MODE_CURRENT);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * the updateWidgets call that follows in onReceive already reads the new mode.
     */
    public final void setWidgetMode(int appWidgetId, int mode) {
        App.getInstance().getPreferences().edit().putInt(AppWidget.WIDGET_MODE_PREFIX + appWidgetId, mode).apply();
    }

    /**
     * Add ClickListeners for the buttons on given widget
     */
    public final void bindWidgetButtons(Context ctx, int appWidgetId, RemoteViews rv) {
        PendingIntent pIntent;
        Intent intent;

        // get navigation helper and create intent to open the main app
        NavigationHelper navigation = App.getInstance().getIntents();
        // The launcher icon opens the dashboard; CLEAR_TOP together with SINGLE_TOP brings an
        // existing dashboard instance forward instead of stacking a new one.
        intent = new Intent(ctx, navigation.dashboardActivityClass);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.buttonLauncherIcon, pIntent);

        // intent and pending intent for button primetime
        intent = new Intent(ctx, AppWidget.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(AppWidget.ACTION_WIDGET_PRIMETIME_CLICKED);
        // The widget id as request code keeps each widget's pending intents apart, and the
        // differing actions keep the primetime and current intents apart, so FLAG_UPDATE_CURRENT
        // only refreshes the extras of this widget's own intent.
        PendingIntent primetimePendingIntent = PendingIntent.getBroadcast(ctx,
                appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // intent and pending intent for button current
        intent = new Intent(ctx, AppWidget.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(AppWidget.ACTION_WIDGET_CURRENT_CLICKED);
        PendingIntent currentPendingIntent = PendingIntent.getBroadcast(ctx,
                appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        rv.setOnClickPendingIntent(R.id.buttonCurrent, currentPendingIntent);
        rv.setOnClickPendingIntent(R.id.buttonPrimetime, primetimePendingIntent);

        // The loading text and try-again button fire the active mode's action, so a tap reloads in
        // the same mode; the active mode's image is shown and its button text colored as active.
        // Any other stored value leaves these views unchanged.
        int mode = this.getWidgetMode(appWidgetId);
        Log.debug("AppWidget mode: " + mode);
        if (mode == AppWidget.WIDGET_MODE_PRIMETIME) {
            rv.setOnClickPendingIntent(R.id.loadingText, primetimePendingIntent);
            rv.setOnClickPendingIntent(R.id.buttonTryAgain, primetimePendingIntent);

            rv.setViewVisibility(R.id.imageViewCurrent, View.GONE);
            rv.setViewVisibility(R.id.imageViewPrimetime, View.VISIBLE);

            rv.setTextColor(R.id.buttonCurrent,
                    ctx.getResources().getColor(R.color.widget_textDefault));
            rv.setTextColor(R.id.buttonPrimetime,
                    ctx.getResources().getColor(R.color.widget_textActive));
        } else if (mode == AppWidget.WIDGET_MODE_CURRENT) {
            rv.setOnClickPendingIntent(R.id.loadingText, currentPendingIntent);
            rv.setOnClickPendingIntent(R.id.buttonTryAgain, currentPendingIntent);

            rv.setViewVisibility(R.id.imageViewCurrent, View.VISIBLE);
            rv.setViewVisibility(R.id.imageViewPrimetime, View.GONE);

            rv.setTextColor(R.id.buttonCurrent,
                    ctx.getResources().getColor(R.color.widget_textActive));
            rv.setTextColor(R.id.buttonPrimetime,
                    ctx.getResources().getColor(R.color.widget_textDefault));
        }
    }

    /**
     * Pushes the given remote views to the appWidget; shows a toast if that fails
     */
    public final void pushWidgetUpdate(Context ctx, int appWidgetId,
                                       RemoteViews rv) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
        try {
            // A failed update is logged, recorded in analytics and reported to the user with a
            // long toast.
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        } catch (Exception e) {
            Log.error("Could not trigger widget update, trying once more", e);
            Analytics.recordError(e);
            ToastRunnable2 ttr = new ToastRunnable2(
                    ctx,
                    "Widget Update Fehler, Daten sind eventuell nicht mehr aktuell!",
                    Toast.LENGTH_LONG);
            // The toast is posted to the main looper so it can be shown even when this runs on a
            // thread without a looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(ttr);
        }
    }

    /**
     * Build broadcast list for channels
     */
    public final void fillBroadcastsByChannel(long delta, List<Integer> channelIds,
                                              SparseArray<List<Broadcast>> out) {
        // For every broadcast the manager returns for these channels at time delta, stores a list
        // holding that broadcast and, when one exists, the broadcast starting at its end, keyed by
        // channel id. Channels without a broadcast get no entry, so the map's size is what
        // updateWidgets uses to choose between showing rows and the loading message. Example:
        // channel 3 with a show ending at 21:15 and another starting then gives out[3] = [show,
        // next].
        BroadcastManager bm = App.getInstance().getBroadcastManager();

        // get the broadcasts of the channels for the given time
        List<Broadcast> bcs = bm.getBroadcastsForChannels(channelIds, delta);
        // add bcs to broadcastsByChannel array
        for (Broadcast bc : bcs) {
            // we want to keep the bc and the next one in here
            List<Broadcast> bcsFor = new ArrayList<Broadcast>(2);
            // add bc
            bcsFor.add(bc);
            // get next broadcast
            Broadcast nextBc = bm.findNextBroadcast(bc.getChannelId(), bc.getEnd());
            if (nextBc != null) {
                bcsFor.add(nextBc);
            }
            out.append(bc.getChannelId(), bcsFor);
        }
    }

    /**
     * Replaces the whole widget with a fresh view that shows only a status text, with the mode
     * buttons bound and the rows hidden.
     */
    public final void showStatusMessage(Context context, int appWidgetId, int statusCode) {
        // prepare remote view
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget);
        bindWidgetButtons(context, appWidgetId, rv);

        // default values
        int buttonTryAgainVisibility = View.GONE;
        String statusMessage = "";

        // Only the no-channels and cannot-load codes offer the try-again button; the loading code
        // shows just its text, and any other code leaves the message empty.
        switch (statusCode) {
            case AppWidget.STATUS_MESSAGE_NO_CHANNELS:
                statusMessage = context
                        .getString(R.string.widget_no_channels);
                buttonTryAgainVisibility = View.VISIBLE;
                break;
            case AppWidget.STATUS_MESSAGE_CANT_LOAD:
                buttonTryAgainVisibility = View.VISIBLE;
                statusMessage = context
                        .getString(R.string.widget_cant_load_broadcasts);
                break;
            case AppWidget.STATUS_MESSAGE_ARE_LOADING:
                statusMessage = context
                        .getString(R.string.widget_loading_broadcasts);
                break;
        }

        // prepare views for display
        rv.setTextViewText(R.id.loadingText, statusMessage);
        rv.setViewVisibility(R.id.loadingText, View.VISIBLE);
        rv.setViewVisibility(R.id.buttonTryAgain, buttonTryAgainVisibility);
        // The rows are hidden and, since a complete new view is pushed, any rows shown before are
        // replaced.
        rv.setViewVisibility(R.id.rowsGroup, View.GONE);
        // update app appWidget
        this.pushWidgetUpdate(context, appWidgetId, rv);
    }

    /**
     * Status codes chosen per widget in updateWidgets; ENOUGH_DATA never reaches showStatusMessage
     * but leads to building the rows instead.
     */
    private final static int STATUS_MESSAGE_NO_CHANNELS = 0;
    private final static int STATUS_MESSAGE_ARE_LOADING = 1;
    private final static int STATUS_MESSAGE_ENOUGH_DATA = 2;
    private final static int STATUS_MESSAGE_CANT_LOAD = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The mode taps store the new mode and then redraw only the tapped widget, whose id
        // travels as an extra; an intent without that id is ignored.
        if (AppWidget.ACTION_WIDGET_PRIMETIME_CLICKED.equals(action)) {
            Bundle b = intent.getExtras();
            if (b != null && b.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                // get widget Id
                int appWidgetId = b.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                // update pref
                this.setWidgetMode(appWidgetId, AppWidget.WIDGET_MODE_PRIMETIME);
                // update this widget
                int[] appWidgetIds = new int[1];
                appWidgetIds[0] = appWidgetId;
                this.updateWidgets(context, appWidgetIds);
            }
        } else if (AppWidget.ACTION_WIDGET_CURRENT_CLICKED.equals(action)) {
            Bundle b = intent.getExtras();
            if (b != null && b.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                // get widget Id
                int appWidgetId = b.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                // update pref
                this.setWidgetMode(appWidgetId, AppWidget.WIDGET_MODE_CURRENT);
                // update this appWidget
                int[] appWidgetIds = new int[1];
                appWidgetIds[0] = appWidgetId;
                this.updateWidgets(context, appWidgetIds);
            }
        } else if (AppWidget.ACTION_WIDGET_ALARM_UPDATE_WIDGET.equals(action)) {
            // The alarm set by updateWidgets in current mode lands here and redraws that one
            // widget, which in turn schedules its next alarm.
            Bundle b = intent.getExtras();
            if (b != null && b.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                // get widget Id
                int[] appWidgetIds = new int[1];
                appWidgetIds[0] = b.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                // update this appWidget
                this.updateWidgets(context, appWidgetIds);
            }
        } else if (RemoteRequestForWidgetService.ACTION_UPDATE_FAILED.equals(action)) {
            // show error message on each widget
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(context);
            // A failed remote update marks every widget of this provider as unable to load
            // broadcasts.
            int[] appWidgetIds = appWidgetManager
                    .getAppWidgetIds(new ComponentName(context, AppWidget.class));
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                for (int id : appWidgetIds) {
                    this.showStatusMessage(context, id,
                            AppWidget.STATUS_MESSAGE_CANT_LOAD);
                }
            }
        } else if (AppWidget.ACTION_WIDGET_UPDATE_ALL_WIDGETS.equals(action)
                | "ChannelLogosRequestService.ACTION_UPDATE_WIDGETS".equals(action)) {
            // Full-refresh actions redraw every widget of this provider through onUpdate.
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            this.onUpdate(context, mgr,
                    mgr.getAppWidgetIds(new ComponentName(context, AppWidget.class)));
        } else if ("RemoteRequestForWidgetService.ACTION_UPDATE_WIDGETS".equals(action)
                | "ChannelLogosRequestService.ACTION_UPDATE_WIDGETS".equals(action)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            this.onUpdate(context, mgr,
                    mgr.getAppWidgetIds(new ComponentName(context, AppWidget.class)));
        } else {
            // Other actions, including the system's own widget update broadcasts, go to
            // AppWidgetProvider, which dispatches them to onUpdate and the other callbacks.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // The system's periodic and first-placement updates also take this path, so every redraw
        // runs through updateWidgets.
        this.updateWidgets(context, appWidgetIds);
    }

    public final void requestBroadcastUpdate(Context ctx) {
        Intent broadcastsIntent = new Intent().putExtra("extra_check_next_day", false);
        // JobIntentService needs a fixed job id per service class; 11 here and 10 for the logo
        // service keep the two jobs apart.
        JobIntentService.enqueueWork(ctx, RemoteRequestForWidgetService.class, 11, broadcastsIntent);
    }

    /**
     * Sets start time and title of a broadcast into the given row views
     */
    public void setBroadcastTexts(RemoteViews row, Broadcast bc, int startTime,
                                  int title) {
        String startTimeText = "";
        String titleText = "";
        // A null broadcast writes empty strings, which blanks both text views; updateWidgets
        // relies on this to clear the second slot when there is no following broadcast.
        if (bc != null) {
            startTimeText = TimeFormatter.formatTime(bc
                    .getBegin());
            titleText = bc.getTitle();
        }
        row.setTextViewText(startTime, startTimeText);
        row.setTextViewText(title, titleText);
    }

    @SuppressLint("UseSparseArrays")
    public final void updateWidgets(Context ctx, int[] appWidgetIds) {
        // Blocks until the app is initialized so the managers used below are ready.
        App.getInstance().waitUntilInitialized();

        // make sure the logos of the shown channels are cached, else start the logo download service
        Integer maxChannels = 5;
        // The logo check covers the first five user channels, the same ones the rows show.
        ChannelManager channelManager = App.Companion.getInstance().getChannelManager();
        List<Integer> userChannelIds = channelManager.getUserChannelIds();
        int channelCount;
        if (maxChannels != null) {
            channelCount = Math.min(userChannelIds.size(), maxChannels.intValue());
        } else {
            channelCount = userChannelIds.size();
        }
        boolean logosCached = true;
        for (int index = 0; index < channelCount; index++) {
            Channel channel = channelManager.getChannel(userChannelIds.get(index).intValue());
            String imageUrl = channel == null ? null : channel.getImageUrl();
            // The loop stops at the first channel that has an image URL but no cached bitmap,
            // because one service run fetches every missing logo.
            if (imageUrl != null && imageUrl.length() > 0
                    && App.Companion.getInstance().getGlobalImageHelper().lookup(imageUrl, null) == null) {
                Log.debug("No cached bitmap for " + channel.getShortName() + ", starting service required");
                // The last start time lives in preferences and is read and written under a lock on
                // the service class. Example: a start 30,000 ms ago means this attempt is only
                // tracked and logged; 60,000 ms or more stores the new time and enqueues the job.
                synchronized (ChannelLogosRequestService.class) {
                    SharedPreferences prefs = App.Companion.getInstance().getPreferences();
                    long currentTime = System.currentTimeMillis();
                    long elapsedTime = currentTime - prefs.getLong("ChannelLogoRequestService.LAST_START_TIME", 0L);
                    // do not start the service more than once a minute
                    if (elapsedTime < 60000L) {
                        Analytics.trackMonitoring("Widget tries channel logo download too often", elapsedTime);
                        Log.info("Widget tries channel logo download too often");
                    } else {
                        prefs.edit().putLong("ChannelLogoRequestService.LAST_START_TIME", currentTime).apply();
                        Log.debug("Starting ChannelLogosRequestService");
                        JobIntentService.enqueueWork(ctx, ChannelLogosRequestService.class, 10, new Intent());
                    }
                }
                // The flag only decides the log line below; rows still get drawn now, showing
                // channel names where logos are missing.
                logosCached = false;
                break;
            }
        }
        if (logosCached) {
            Log.debug("All channel images are already precached for widget");
        }

        // check if broadcasts are available. If they are not, try to reload
        // them and display a message
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {

                int statusCode;
                // A fresh map per widget, since the mode, and so the query time, can differ
                // between widgets.
                SparseArray<List<Broadcast>> broadcastsByChannel = new SparseArray<List<Broadcast>>();
                List<Integer> channelIds = App.getInstance()
                        .getChannelManager().getUserChannelIds();

                // No user channels: a broadcast update is requested only while basic
                // initialization has not finished, and the widget shows the no-channels message.
                if (channelIds.size() == 0) {
                    if (!BasicInitializer.isInitialized()) {
                        this.requestBroadcastUpdate(ctx);
                    }
                    statusCode = AppWidget.STATUS_MESSAGE_NO_CHANNELS;
                } else {
                    // limit channels for widget display
                    if (channelIds.size() > 5) {
                        // Only the first five channels are checked for stale data and queried,
                        // matching the five row containers.
                        channelIds = channelIds.subList(0, 5);
                    }

                    BroadcastManager bm = App.getInstance()
                            .getBroadcastManager();
                    // use tomorrow, if mode is primetime and time is behind
                    // midnight
                    int staleCheckDate = TimeFormatter.getTodayInt();
                    if (this.getWidgetMode(appWidgetId) == AppWidget.WIDGET_MODE_PRIMETIME
                            && TimeFormatter.newCalendar().get(Calendar.HOUR_OF_DAY) < 3) {
                        staleCheckDate = TimeFormatter.getDateIntOffset(1);
                    }
                    List<Integer> staleChannels = bm.findStaleChannelIds(
                            staleCheckDate, channelIds, false, null);
                    // Stale data only starts a background reload; the widget is still drawn from
                    // whatever is stored now.
                    if (!staleChannels.isEmpty()) {
                        this.requestBroadcastUpdate(ctx);
                    }

                    // update the shown broadcasts all x minutes
                    if (this.getWidgetMode(appWidgetId) == AppWidget.WIDGET_MODE_CURRENT) {
                        // Current mode queries the broadcasts running at this moment.
                        long delta = System.currentTimeMillis();
                        // fill broadcastByChannel with fitting broadcasts
                        this.fillBroadcastsByChannel(delta, channelIds,
                                broadcastsByChannel);

                        // find time that would start the next update of this
                        // APpWidget
                        long nextTime = -1;
                        // Picks the earliest end among the shown channels' running broadcasts, so
                        // the widget redraws when the first of them ends; channels without an
                        // entry are skipped.
                        for (int channelId : channelIds) {
                            List<Broadcast> bcs = broadcastsByChannel
                                    .get(channelId);
                            if (bcs == null || bcs.isEmpty()) {
                                continue;
                            }
                            long bcEnd = bcs.get(0).getEnd();
                            if (nextTime == -1 || bcEnd < nextTime) {
                                nextTime = bcEnd;
                            }

                        }
                        // if nextTime has not been set (as no broadcast was
                        // available) or is sooner than 5 minutes, set it by
                        // default
                        long fiveMinutes = System.currentTimeMillis() + (5 * 60 * 1000);
                        // Also catches the -1 left when no broadcast was found. Example: earliest
                        // end in 2 minutes gives an alarm 5 minutes from now; an end in 40 minutes
                        // keeps that end time.
                        if (nextTime < fiveMinutes) {
                            nextTime = fiveMinutes;
                        }

                        Log.debug("AppWidget - Next time for update: " + new Date(nextTime));

                        // trigger the next appWidget update on that time
                        Intent intent = new Intent(ctx, AppWidget.class);
                        intent.setAction(AppWidget.ACTION_WIDGET_ALARM_UPDATE_WIDGET);
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                appWidgetId);
                        // Same action and request code per widget with FLAG_UPDATE_CURRENT give an
                        // equal pending intent each run, so setting the alarm replaces this
                        // widget's earlier alarm instead of adding another.
                        PendingIntent pendingIntent = PendingIntent
                                .getBroadcast(ctx, appWidgetId, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager alarmManager = (AlarmManager) ctx
                                .getSystemService(Context.ALARM_SERVICE);

                        // RTC does not wake the device; an alarm that falls due while it sleeps is
                        // delivered when it wakes.
                        alarmManager.set(AlarmManager.RTC, nextTime,
                                pendingIntent);
                    } else {
                        // Primetime mode queries at the evening time and schedules no alarm.
                        long delta = TimeFormatter.getEveningMillis();
                        // fill broadcastByChannel with fitting broadcasts
                        this.fillBroadcastsByChannel(delta, channelIds,
                                broadcastsByChannel);
                    }
                    // check if broadcasts are available
                    if (broadcastsByChannel.size() > 0) {
                        // At least one shown channel has a broadcast; an empty map shows the
                        // loading message instead.
                        statusCode = AppWidget.STATUS_MESSAGE_ENOUGH_DATA;
                    } else {
                        statusCode = AppWidget.STATUS_MESSAGE_ARE_LOADING;
                    }
                }

                // handle statusCodes
                switch (statusCode) {

                    case AppWidget.STATUS_MESSAGE_NO_CHANNELS:
                        Log.debug("AppWidget - no user channels");
                        this.showStatusMessage(ctx, appWidgetId,
                                AppWidget.STATUS_MESSAGE_NO_CHANNELS);
                        break;
                    case AppWidget.STATUS_MESSAGE_ARE_LOADING:
                        Log.debug("AppWidget - broadcasts are being loaded.");
                        this.showStatusMessage(ctx, appWidgetId,
                                AppWidget.STATUS_MESSAGE_ARE_LOADING);

                        break;
                    case AppWidget.STATUS_MESSAGE_ENOUGH_DATA:
                        Log.debug("AppWidget - broadcasts are available");
                        RemoteViews rv = new RemoteViews(ctx.getPackageName(),
                                R.layout.widget); // the main view

                        // remove old content
                        rv.removeAllViews(R.id.containerWidgetRow1);
                        // The row containers are cleared because addView appends to whatever they
                        // already hold.
                        rv.removeAllViews(R.id.containerWidgetRow2);
                        rv.removeAllViews(R.id.containerWidgetRow3);
                        rv.removeAllViews(R.id.containerWidgetRow4);
                        rv.removeAllViews(R.id.containerWidgetRow5);
                        this.bindWidgetButtons(ctx, appWidgetId, rv);

                        // A first push with the rows cleared and buttons bound; the rows are added
                        // to the same RemoteViews and the complete view is pushed again at the
                        // end.
                        this.pushWidgetUpdate(ctx, appWidgetId, rv);
                        Bitmap logoImage;
                        // add a row for every user channel
                        // limit channels for widget display
                        List<Integer> cIds = App.getInstance()
                                .getChannelManager().getUserChannelIds();
                        // Channel ids are read again here without the earlier cut, so limit keeps
                        // i within the five entries of widgetRowIds.
                        int limit = Math.min(cIds.size(), 5);
                        int i = 0;
                        for (i = 0; i < limit; i++) {
                            int cId = cIds.get(i);
                            // fill remoteViews row for that channel
                            RemoteViews row = new RemoteViews(ctx
                                    .getPackageName(),
                                    R.layout.row_widget_double_broadcast); // the broadcast
                            // view
                            Channel c = App.getInstance().getChannelManager()
                                    .getChannel(cId);

                            // try get Channel logo from cache
                            logoImage = null;
                            // The logo is only looked up in the cache, never downloaded here; a
                            // missing or blank URL leaves logoImage null.
                            String imageUrl = c != null ? c.getImageUrl() : null;
                            if (imageUrl != null && imageUrl.trim().length() != 0) {
                                logoImage = App.getInstance().getGlobalImageHelper().lookup(imageUrl, null);
                            }

                            // With a logo the name view is made invisible but keeps its space;
                            // without one the short name is shown, or empty text when the channel
                            // is unknown.
                            if (logoImage != null) {
                                row.setContentDescription(R.id.channelLogo, c.getShortName());
                                row.setImageViewBitmap(R.id.channelLogo,
                                        logoImage);
                                row.setViewVisibility(R.id.channelName, View.INVISIBLE);

                            } else {
                                row.setTextViewText(R.id.channelName,
                                        c != null ? c.getShortName() : "");
                                row.setViewVisibility(R.id.channelLogo, View.INVISIBLE);
                                row.setViewVisibility(R.id.channelName, View.VISIBLE);
                            }

                            // get broadcasts for channel
                            List<Broadcast> bcs = broadcastsByChannel.get(cId);
                            // No entry for this channel in the map shows the no-broadcast text in
                            // place of the first slot.
                            if (bcs == null || bcs.isEmpty()) {
                                row.setViewVisibility(R.id.textViewNoBroadcast, View.VISIBLE);
                            } else {
                                this.setBroadcastTexts(row, bcs.get(0),
                                        R.id.broadcastHour1, R.id.broadcastName1);
                                row.setViewVisibility(R.id.textViewNoBroadcast, View.GONE);
                            }
                            // The second slot gets the following broadcast, or is blanked when
                            // there is none.
                            Broadcast nextBroadcast = bcs == null || bcs.size() <= 1 ? null
                                    : bcs.get(1);
                            this.setBroadcastTexts(row, nextBroadcast,
                                    R.id.broadcastHour2, R.id.broadcastName2);
                            // add this row to appWidget row
                            rv.addView(AppWidget.widgetRowIds[i], row);
                        }

                        // Tapping the rows opens the raster screen on top of a dashboard back
                        // stack; in primetime mode it starts at the evening time through
                        // INTENT_EXTRA_INIT_TIME, while in current mode no start time is passed.
                        long cuttoffTime = 0;
                        if (this.getWidgetMode(appWidgetId) == AppWidget.WIDGET_MODE_PRIMETIME) {
                            cuttoffTime = TimeFormatter.getEveningMillis();
                        }

                        NavigationHelper navigation = App.getInstance().getIntents();
                        TaskStackBuilder stackBuilder = navigation
                                .createDashboardTaskStack();
                        Intent intent = new Intent(ctx, navigation.rasterActivityClass);
                        if(cuttoffTime != 0) {
                            intent.putExtra("INTENT_EXTRA_INIT_TIME", cuttoffTime);
                        }
                        stackBuilder.addNextIntent(intent);

                        PendingIntent rowsIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
                        rv.setOnClickPendingIntent(R.id.rowsGroup, rowsIntent);
                        // Shows the rows and hides the status views that an earlier status message
                        // left visible, then pushes the finished view.
                        rv.setViewVisibility(R.id.rowsGroup, View.VISIBLE);
                        rv.setViewVisibility(R.id.loadingText, View.GONE);
                        rv.setViewVisibility(R.id.buttonTryAgain, View.GONE);
                        this.pushWidgetUpdate(ctx, appWidgetId, rv);
                        break;
                }
            }
        }
    }

}
