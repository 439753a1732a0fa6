/*
 * Checks the two home-screen widget providers against broadcasts loaded from a BackendStandIn.
 * start points the app at the backend, makes channels 1 and 2 the user's, loads the guide days
 * from yesterday to tomorrow and keeps every loaded broadcast in loaded. title derives the
 * expected titles from that list without the widget code, and each test compares what a widget
 * rendered with it. Robolectric's ShadowAppWidgetManager creates widget instances and returns
 * their inflated views.
 */
package de.greenrobot.tvguide.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.broadcast.BroadcastManager;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widgets: the user's channels with their current and next broadcast; the list widget's premium overlay. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private BackendStandIn backend;
    private App app;
    private ShadowAppWidgetManager widgets;
    /**
     * Every broadcast of channels 1 and 2 over the three loaded days; title searches it linearly.
     */
    private final List<Broadcast> loaded = new ArrayList<>();

    /** Channels 1 and 2 as the user's, their programme from yesterday to tomorrow loaded from the stand-in. */
    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        app.getChannelManager().updateChannelsFromServer();
        app.getChannelManager().setUserChannels(Arrays.asList(1, 2), false);
        BroadcastManager broadcasts = app.getBroadcastManager();
        // Offsets -1, 0 and 1 cover yesterday, today and tomorrow, so a successor that begins
        // after midnight is still in the list.
        for (int offset = -1; offset <= 1; offset++) {
            int day = TimeFormatter.getDateIntOffset(offset);
            // Waits up to 10 seconds for the day to load; a timeout throws TimeoutException and
            // fails setup.
            broadcasts.loadDay(day).get(10, TimeUnit.SECONDS);
            for (int channel = 1; channel <= 2; channel++) loaded.addAll(broadcasts.getBroadcastsForDay(channel, day));
        }
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Title of the broadcast on the channel at the time, or (next) of the first one beginning after it ended. */
    private String title(int channel, long time, boolean next) {
        Broadcast now = null;
        // The end is exclusive: a broadcast from 20:00 to 21:00 matches 20:15, one ending at 20:15
        // does not. If several match the last wins; if none does, now stays null and the next line
        // throws NullPointerException.
        for (Broadcast b : loaded) if (b.getChannelId() == channel && b.getBegin() <= time && b.getEnd() > time) now = b;
        if (!next) return now.getTitle();
        Broadcast after = null;
        for (Broadcast b : loaded) {
            // Picks the earliest begin at or after now's end, so a gap is stepped over: now ending
            // 21:45 with candidates at 22:00 and 22:30 gives 22:00.
            if (b.getChannelId() == channel && b.getBegin() >= now.getEnd() && (after == null || b.getBegin() < after.getBegin())) after = b;
        }
        // No broadcast after now leaves after null, and this throws NullPointerException.
        return after.getTitle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Both widgets at the evening (20:15): a clicked "primetime" button, the list widget's start mode. */
    @Test
    public void appWidgetRowsShowEachUserChannelsBroadcastAndItsSuccessorAtPrimetime() {
        int id = widgets.createWidget(AppWidget.class, R.layout.widget);
        // Sends the primetime-click intent straight to a new provider instance with this widget
        // id, so that widget is redrawn as if its button had been pressed.
        new AppWidget().onReceive(app, new Intent(AppWidget.ACTION_WIDGET_PRIMETIME_CLICKED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        View view = widgets.getViewFor(id);
        long evening = TimeFormatter.getEveningMillis();
        int[] rows = {R.id.containerWidgetRow1, R.id.containerWidgetRow2};
        for (int i = 0; i < 2; i++) {
            // Each row container holds one inflated row as its first child.
            View row = ((ViewGroup) view.findViewById(rows[i])).getChildAt(0);
            assertEquals(title(i + 1, evening, false), text(row, R.id.broadcastName1));
            assertEquals(title(i + 1, evening, true), text(row, R.id.broadcastName2));
        }
        // Only two channels are the user's, so the third row container stays empty.
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.containerWidgetRow3)).getChildCount());
    }

    @Test
    public void listWidgetShowsPremiumOverlayToFreeUserAndEachUserChannelsRow() {
        int id = widgets.createWidget(ListAppWidget.class, R.layout.widget_list);
        // A free user sees the buy-premium overlay as soon as the widget is created.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.overlayBuyPremium).getVisibility());

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(ListAppWidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // onCreate then onDataSetChanged, the order a widget host calls them, fill the factory
        // before getCount is read.
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        long evening = TimeFormatter.getEveningMillis();
        for (int i = 0; i < 2; i++) {
            // apply inflates the RemoteViews into a real View under a throwaway parent so its text
            // views can be read.
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            assertEquals(title(i + 1, evening, false), text(row, R.id.broadcastName1));
            assertEquals(title(i + 1, evening, true), text(row, R.id.broadcastName2));
        }
    }
}
