/*
 * Tests BroadcastDetailsActivity on data served by a BackendStandIn. It checks the title from the
 * local store, the fetched and rendered details, the Next button, the favourite menu item and the
 * Facebook share button. Setup fetches channels and makes channel 4 the user's only channel. It
 * then loads today's broadcasts and opens the screen on the first of them by id, so each test
 * starts on the same broadcast. Checks of fetched details wait on the details fragment's observer
 * first.
 */
package app.broadcast.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.broadcast.BroadcastManager;
import app.broadcast.FavoriteBroadcastManager;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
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

/** The details screen of a stand-in broadcast: shown from the store, details fetched, favourite marked. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastDetailsTest {

    private BackendStandIn backend;
    private Broadcast broadcast;
    private BroadcastDetailsActivity activity;

    /** Today's first broadcast on channel 4 ("Road to the North", with details at the stand-in), on its screen. */
    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        App app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        // Channels are fetched first so channel 4 is known when it becomes the user's only
        // channel.
        app.getChannelManager().updateChannelsFromServer();
        app.getChannelManager().setUserChannels(Arrays.asList(4), false);
        BroadcastManager broadcasts = app.getBroadcastManager();
        // Waits at most 10 seconds for today's broadcasts; a slower load fails setup.
        broadcasts.loadDay(TimeFormatter.getTodayInt()).get(10, TimeUnit.SECONDS);
        // get(0) needs at least one broadcast today on channel 4; the Next test also needs a
        // second.
        broadcast = broadcasts.getBroadcastsForDay(4, TimeFormatter.getTodayInt()).get(0);
        // Only the id is passed; the activity finds the broadcast itself.
        activity = Robolectric.buildActivity(BroadcastDetailsActivity.class,
                new Intent().putExtra("EXTRA_BROADCAST_ID", broadcast.getId())).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void detailsAreFetchedAndShown() throws Exception {
        // The title is there before any details fetch, taken from the stored broadcast.
        assertEquals(broadcast.getTitle(), ((TextView) activity.findViewById(R.id.broadcastTitle)).getText().toString());

        // Waits for the details request, then idles the main looper so the results reach the
        // views.
        activity.detailsFragment.getBroadcastObserver().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(App.getInstance().getBroadcastManager().getDetailedBroadcast(broadcast.getId()));
        // Year, description, actors and the three video attribute flags all come from the fetched
        // details, not from the stored broadcast.
        assertTrue(((TextView) activity.findViewById(R.id.broadcastInfo)).getText().toString().contains("2016"));
        assertTrue(((TextView) activity.findViewById(R.id.broadcastDescription)).getText().toString()
                .startsWith("A truck driver gives a runaway a lift to the far north."));
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.twoColumnLayoutBroadcastActors)).getChildCount() > 0);
        // its flags (HD, 5.1, audio description) and its picture's credit
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.containerVideoAttributes)).getChildCount());
        // imageUrlTag holds the picture credit text shown with the image.
        assertEquals("Bild: Fjord Pictures/K. Berg", activity.detailsFragment.getDetailsViews().imageUrlTag);
    }

    /** "Next" shows the broadcast that follows on the same channel, in place of this one. */
    @Test
    public void nextShowsTheFollowingBroadcastOfTheChannel() {
        Broadcast next = App.getInstance().getBroadcastManager().getBroadcastsForDay(4, TimeFormatter.getTodayInt()).get(1);

        // Next swaps the content within the same activity, so broadcastId changes instead of a new
        // activity starting.
        activity.findViewById(R.id.buttonBroadcastDetailsNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals((long) next.getId(), activity.broadcastId);
        assertEquals(next.getTitle(), ((TextView) activity.findViewById(R.id.broadcastTitle)).getText().toString());
    }

    @Test
    public void favouriteIsMarkedAndStored() {
        // Clicks menu item 20, which the assertions below show marks the broadcast as a favourite.
        shadowOf(activity).clickMenuItem(20);

        FavoriteBroadcastManager favourites = FavoriteBroadcastManager.getInstance();
        assertTrue(favourites.isMarked(broadcast.getId()));
        // myBroadcastBox holds an entry under the broadcast's id whose broadcast has the same
        // title.
        assertEquals(broadcast.getTitle(), favourites.myBroadcastBox.get(broadcast.getId()).getBroadcast().getTitle());
    }

    /** The Facebook button shares the broadcast's link in the SDK's share dialog. */
    @Test
    public void facebookShareOpensTheShareDialog() {
        activity.findViewById(R.id.facebookShareButton).performClick();

        // getNextStartedActivity returns null when nothing was started, in which case this line
        // throws rather than failing the assertion.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
