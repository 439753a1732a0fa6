/*
 * Tests the cast list of a broadcast and a person's details page. It also provides two static
 * helpers, broadcastWithDetails and await, which GalleryTest uses too. broadcastWithDetails points
 * the app at the given backend, loads today's programme for one channel and opens the broadcast's
 * details screen, so the details are in place before the test continues. The test opens
 * PersonDetailsActivity for the actors, clicks one entry and waits for that person's credits. It
 * then checks the name, the birth info and the cast and crew credit rows.
 */
package app.person.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.BroadcastManager;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.activity.person.PersonDetailsActivity;
import de.greenrobot.tvguide.model.Broadcast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Person pages (job 13): the cast of a broadcast, then a person's details and credits by GET_PERSON. */
@RunWith(RobolectricTestRunner.class)
public class PersonPagesTest {
    /**
     * Created inside the test and stopped in stop().
     */
    private BackendStandIn backend;

    /** Today's first broadcast with the title on the channel, with its details (and people) fetched from the stand-in. */
    public static Broadcast broadcastWithDetails(BackendStandIn backend, int channel, String title) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        // commit stores the URL synchronously, before the channel and day loads below read it.
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        app.getChannelManager().updateChannelsFromServer();
        // Makes the given channel the only user channel before today's broadcasts are loaded.
        app.getChannelManager().setUserChannels(Arrays.asList(channel), false);
        BroadcastManager broadcasts = app.getBroadcastManager();
        // Blocks for up to 10 s until the day's broadcasts are loaded.
        broadcasts.loadDay(TimeFormatter.getTodayInt()).get(10, TimeUnit.SECONDS);
        // findFirst().get() throws if no broadcast with that title is on the channel today.
        Broadcast broadcast = broadcasts.getBroadcastsForDay(channel, TimeFormatter.getTodayInt()).stream()
                .filter(b -> b.getTitle().equals(title)).findFirst().get();
        BroadcastDetailsActivity details = Robolectric.buildActivity(BroadcastDetailsActivity.class,
                new Intent().putExtra("EXTRA_BROADCAST_ID", broadcast.getId())).setup().get();
        // Waits for the details screen to receive its broadcast, then idles the looper so the
        // posted results are applied. The activity itself is not used afterwards.
        details.detailsFragment.getBroadcastObserver().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return broadcast;
    }

    /** Runs the main looper until the condition holds (background loads post their results there). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 tries, 100 ms apart (about 10 s). If the condition still fails, the assert
        // below fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theCastIsListedAndAPersonShowsCreditsFromTheBackend() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        Broadcast broadcast = broadcastWithDetails(backend, 4, "Road to the North"); // Nils Haugen, Eva Marklund
        PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class, new Intent()
                .putExtra("EXTRA_BROADCAST_ID", broadcast.getId()).putExtra("EXTRA_IS_ACTORS_NOT_CONTRIBUTORS", true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerList);
        PersonAdapter adapter = (PersonAdapter) list.getAdapter();
        // The cast arrives through the main looper, so the item count is read after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getItemCount());

        // one pane: choosing a person shows the details in place of the list
        int eva = adapter.items.get(0).getName().equals("Eva Marklund") ? 0 : 1;
        // The list has no views until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        list.findViewHolderForAdapterPosition(eva).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden right panel shows that the single-pane layout is in use.
        assertEquals(android.view.View.GONE, activity.binding.rightPanel.getVisibility());
        ViewGroup castCredits = activity.findViewById(R.id.linearList_castCredits);
        // The credits are filled in after a background request and posted to the main looper, so
        // this waits for both rows.
        await(() -> castCredits.getChildCount() == 2);
        assertEquals("Eva Marklund", ((TextView) activity.findViewById(R.id.textView_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.textView_birthinfo)).getText().toString().contains("Gothenburg"));
        assertEquals("Road to the North", ((TextView) castCredits.getChildAt(1).findViewById(R.id.textView_creditTitle)).getText().toString());
        assertEquals("als Sofie", ((TextView) castCredits.getChildAt(1).findViewById(R.id.textView_creditRole)).getText().toString());
        ViewGroup crewCredits = activity.findViewById(R.id.linearList_crewCredits); // a function, not a character
        assertEquals(1, crewCredits.getChildCount());
        assertEquals("als Screenplay", ((TextView) crewCredits.getChildAt(0).findViewById(R.id.textView_creditRole)).getText().toString());
    }
}
