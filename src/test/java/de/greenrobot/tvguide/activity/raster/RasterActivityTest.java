/*
 * Robolectric tests for the programme grid, run with native graphics so cells are really drawn
 * into bitmaps. Setup points the app at the backend, chooses user channels 4 and 1, and loads
 * today. open() then builds and shows a RasterActivity or a subclass at a set time, fetches its
 * RasterView and draws one frame. frame() renders the view into a bitmap and runs the main looper,
 * so work posted during drawing takes effect. x(), y() and at() turn times, rows and begin times
 * into pixels and broadcasts through the current RenderInfo and the loaded day. The tests cover
 * cell colours and extent, taps, the day spinner, the tablet details pane and D-pad navigation.
 */
package de.greenrobot.tvguide.activity.raster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import app.broadcast.ChannelManager;
import app.pelbelor.GenreAdapter;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.PelbeLorFragment;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Genre;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import raster.view.RasterFragment;
import raster.view.RasterView;
import raster.view.RenderInfo;

/** The programme grid of the user's channels 4 and 1 (rows 0 and 1), on the backend stand-in's programme. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pixels are drawn
@Config(qualifiers = "w800dp-h480dp-normal-land")
public class RasterActivityTest {

    private BackendStandIn backend;
    private App app;
    /**
     * The day whose broadcasts the tests read; at() uses it, and a test may move it to another day
     * before calling open().
     */
    private int day;
    private RasterActivity activity;
    private RasterView raster;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        ChannelManager channels = app.getChannelManager();
        channels.updateChannelsFromServer();
        // The order sets the rows: channel 4 is row 0, channel 1 is row 1.
        channels.setUserChannels(Arrays.asList(4, 1), false);
        day = TimeFormatter.getTodayInt();
        // Blocks up to ten seconds so today's broadcasts are in the store before any activity is
        // built.
        app.getBroadcastManager().loadDay(day).get(10, TimeUnit.SECONDS);
    }

    private void open(Class<? extends RasterActivity> activityClass) {

        // the grid starts 90 minutes before the time asked for: 19:30 of the day (the day starts at 03:00)
        Intent intent = new Intent(app, activityClass)
                .putExtra("INTENT_EXTRA_INIT_TIME", TimeFormatter.dateIntToMillis(day) + 18 * 3_600_000L);
        // visible() attaches and lays out the views, giving the grid the width and height that
        // frame() and the coordinate helpers rely on.
        activity = Robolectric.buildActivity(activityClass, intent).setup().visible().get();
        raster = ((RasterFragment) activity.getSupportFragmentManager().findFragmentById(de.greenrobot.tvguide.R.id.rasterFragment)).getRasterView();
        frame(); // the broadcast layer asks for the day, the fragment fills it from the store
    }

    @After
    public void stop() {
        backend.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private Bitmap frame() {
        // Sized to the laid-out view; Bitmap.createBitmap throws for a zero width or height, so
        // this relies on open() having made the view visible.
        Bitmap bitmap = Bitmap.createBitmap(raster.getWidth(), raster.getHeight(), Bitmap.Config.ARGB_8888);
        raster.draw(new Canvas(bitmap));
        // Drawing may post work such as loading a day; idling runs it, so a later frame shows the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return bitmap;
    }

    /** Screen x of a time, and y of the middle of a row. */
    private int x(long time) {
        RenderInfo info = raster.getRenderInfo();
        // Milliseconds since the grid's start divided by milliseconds per pixel; e.g. with a start
        // of 19:30 and a scale of 60 000, 20:15 gives 45.
        return (int) ((time - info.getStartTime()) / info.getTimeScale());
    }

    private int y(int row) {
        RenderInfo info = raster.getRenderInfo();
        // Row top plus half a row; e.g. an offset of 40 and a row height of 100 put row 1's middle
        // at 40 + 100 + 50 = 190.
        return info.getYOffset() + row * info.getRowHeight() + info.getRowHeight() / 2;
    }

    private Broadcast at(int channelId, String begin) {
        // Matches by the formatted begin time, e.g. "20:00"; the first match on the channel's day
        // wins, and no match throws with that time.
        for (Broadcast broadcast : app.getBroadcastManager().getBroadcastsForDay(channelId, day)) {
            if (TimeFormatter.formatTime(broadcast.getBegin()).equals(begin)) return broadcast;
        }
        throw new AssertionError(begin);
    }

    @Test
    public void broadcastsAreDrawnInTheirRowFromBeginToEnd() throws Exception {
        // tomorrow, where no elapsed time is shaded over the cells, whatever the clock says
        day = TimeFormatter.getDateIntOffset(1);
        app.getBroadcastManager().loadDay(day).get(10, TimeUnit.SECONDS);
        open(RasterActivity.class);
        // Kino Plus 20:15-22:05 "Road to the North" (feature film) in row 0; Channel One 20:00-20:15 "Evening News" in row 1
        Broadcast road = at(4, "20:15");
        Broadcast news = at(1, "20:00");
        Bitmap bitmap = frame();

        // With a row height of 100 this is 48, so y(row) + bottom lies 2 px above the row's lower
        // edge.
        int bottom = raster.getRenderInfo().getRowHeight() / 2 - 2; // below the title lines, above the cell margin
        // in the colours of the genre legend (style 0, the standard)
        PelbeLorFragment legend = new PelbeLorFragment();
        // The dialog is shown and the looper idled so that its adapter holds the genre groups
        // legendColor() reads.
        legend.show(activity.getSupportFragmentManager(), "genre-dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // Samples 4 px inside the begin and 4 px inside the end, so the cell must cover its whole
        // span in its genre group's colour.
        assertEquals(legendColor(legend, road.getGenreId()), bitmap.getPixel(x(road.getBegin()) + 4, y(0) + bottom));
        assertEquals(legendColor(legend, road.getGenreId()), bitmap.getPixel(x(road.getEnd()) - 4, y(0) + bottom));
        assertEquals(legendColor(legend, news.getGenreId()), bitmap.getPixel(x(news.getBegin()) + 4, y(1) + bottom));
        // The broadcast layer begins right after the channel bar.
        assertEquals(raster.getRenderInfo().getChannelBarWidth(), raster.broadcastLayer.startX);
    }

    /**
     * Returns the colour of the first legend group that lists the genre; a genre in no group fails
     * the test.
     */
    private static int legendColor(PelbeLorFragment legend, int genreId) {
        for (GenreAdapter.GenreGroup group : legend.adapter.genres) {
            for (Genre genre : group.genres) {
                if (genre.getId() == genreId) return group.color;
            }
        }
        throw new AssertionError(genreId);
    }

    @Test
    public void tapOnCellOpensItsBroadcast() {
        open(RasterActivity.class);
        Broadcast news = at(1, "20:00");
        // Seven minutes after 20:00 lies inside the 20:00 to 20:15 news cell in row 1.
        tap(x(news.getBegin() + 7 * 60_000L), y(1));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BroadcastDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals((long) news.getId(), started.getLongExtra("EXTRA_BROADCAST_ID", 0));
        // The tap also leaves the broadcast selected in the grid model.
        assertEquals((long) news.getId(), raster.getRasterModel().selectedId);
    }

    private void tap(int x, int y) {
        // Down and up at the same point 50 ms apart, with no move between them, so the grid
        // receives a tap.
        long now = SystemClock.uptimeMillis();
        raster.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        raster.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Tomorrow chosen in the day spinner: the grid moves to tomorrow, same time of day, and loads its blocks from the backend. */
    @Test
    public void dayChosenInSpinnerIsShownAndLoaded() throws Exception {
        open(RasterActivity.class);
        long startToday = raster.getRenderInfo().getStartTime();
        // The day chooser is the action bar's custom view.
        Spinner spinner = (Spinner) ((AppCompatActivity) activity).getSupportActionBar().getCustomView();
        spinner.setSelection(2); // yesterday, today, tomorrow ...
        shadowOf(Looper.getMainLooper()).idle();
        long start = raster.getRenderInfo().getStartTime();
        // The grid's start moves to tomorrow's date while its formatted time of day stays the
        // same.
        assertEquals(TimeFormatter.getDateIntOffset(1), TimeFormatter.getDateInt(start));
        assertEquals(TimeFormatter.formatTime(startToday), TimeFormatter.formatTime(start));

        int tomorrow = TimeFormatter.getDateIntOffset(1);
        // Polls up to 100 times with a 50 ms sleep, about five seconds, for a channel 1 broadcast
        // at 9 h plus 1 ms after tomorrow's date millis. Each frame lets the grid request blocks
        // it lacks, and the sleep gives the backend time to answer.
        for (int i = 0; i < 100 && raster.getRasterModel().findBroadcast(1, TimeFormatter.dateIntToMillis(tomorrow) + 9 * 3_600_000L + 1) == null; i++) {
            frame();
            Thread.sleep(50);
        }
        Broadcast news = raster.getRasterModel().findBroadcast(1, TimeFormatter.dateIntToMillis(tomorrow) + 9 * 3_600_000L + 1);
        assertNotNull(news);
        // The title the backend serves for that slot.
        assertEquals("Midday News", news.getTitle());
    }

    /** Tablets: the details open in the pane beside the grid; a tap beside the pane closes it. */
    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    public void tabletShowsDetailsInPane() {
        open(RasterActivity.class);
        Broadcast news = at(1, "20:00");
        tap(x(news.getBegin() + 7 * 60_000L), y(1));
        // Lets the pane's fragment transaction run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.detailsContainer.getVisibility());
        assertEquals((long) news.getId(), activity.selectedBroadcastId);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(de.greenrobot.tvguide.R.id.fragmentDetailsContainer));
        // Clicking hideView hides the pane and resets the grid's selection to -1.
        activity.hideView.performClick();
        assertEquals(View.GONE, activity.detailsContainer.getVisibility());
        assertEquals(-1L, raster.getRasterModel().selectedId);
    }

    /** TVs: the grid has the focus; Enter selects a broadcast, the D-pad moves the selection, Enter opens it. */
    @Test
    public void dpadMovesSelectionAndOpensBroadcast() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
        // Opened after leaving touch mode, so the grid can take the focus when it is created.
        open(RasterGtvActivity.class);
        assertTrue(raster.hasFocus());

        // The first Enter only selects a broadcast and opens nothing.
        raster.onKeyDown(KeyEvent.KEYCODE_ENTER, null);
        Broadcast first = raster.getRasterModel().selectedBroadcast;
        raster.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        Broadcast previous = raster.getRasterModel().selectedBroadcast;
        // DPAD_LEFT moves to the broadcast on the same channel that ends where the selected one
        // begins.
        assertEquals(first.getChannelId(), previous.getChannelId());
        assertEquals(first.getBegin(), previous.getEnd());
        // Enter on a selected broadcast starts its details.
        raster.onKeyDown(KeyEvent.KEYCODE_ENTER, null);

        assertEquals((long) previous.getId(), shadowOf(activity).getNextStartedActivity().getLongExtra("EXTRA_BROADCAST_ID", 0));
    }
}
