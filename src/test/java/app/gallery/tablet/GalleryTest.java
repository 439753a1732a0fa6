/*
 * Opens the phone gallery for a broadcast whose details were fetched from BackendStandIn and
 * checks both pages of its ViewPager. For each page it checks the page-number text and the caption
 * text, and on the first page it also checks that the image gets loaded. It also checks the action
 * bar title. broadcastWithDetails from PersonPagesTest points the app at the backend, loads
 * today's programme and fetches the details before the activity starts. Each page is read through
 * the holder stored as the tag of adapter.currentView, which is the page currently shown.
 */
package app.gallery.tablet;

import static app.person.list.PersonPagesTest.await;
import static app.person.list.PersonPagesTest.broadcastWithDetails;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendStandIn;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.gallery.GalleryPhoneActivity;
import de.greenrobot.tvguide.model.Broadcast;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image gallery (job 12): a broadcast's images from the stand-in, page by page. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * A new backend is created in each test and stopped in stop().
     */
    private BackendStandIn backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void thePhoneGalleryPagesThroughTheBroadcastsImages() throws Exception {
        // Port 0 lets the backend pick its own port, and backend.url() then reports that port.
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        Broadcast broadcast = broadcastWithDetails(backend, 3, "The Long Summer"); // two images
        GalleryPhoneActivity activity = Robolectric.buildActivity(GalleryPhoneActivity.class,
                new Intent().putExtra("EXTRA_BROADCAST_ID", broadcast.getId())).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        GalleryPagerAdapter adapter = (GalleryPagerAdapter) pager.getAdapter();
        GalleryPagerAdapter.PageViewHolder page = (GalleryPagerAdapter.PageViewHolder) adapter.currentView.getTag();
        // The page text is the position plus one, over the page count: the first of two pages
        // reads "1 / 2".
        assertEquals("1 / 2", page.pageNumberText.getText().toString());
        assertEquals("The sisters at the lake\nNordlicht Film", page.detailsText.getText().toString()); // caption, credit
        // the picture is fetched from the stand-in, then fitted into the page
        await(() -> page.imageView.getDrawable() != null);
        assertEquals(ImageView.VISIBLE, page.imageView.getVisibility());

        pager.setCurrentItem(1);
        // The page change is only applied once the main looper runs, so currentView is read after
        // idling it.
        shadowOf(Looper.getMainLooper()).idle();
        GalleryPagerAdapter.PageViewHolder second = (GalleryPagerAdapter.PageViewHolder) adapter.currentView.getTag();
        assertEquals("2 / 2", second.pageNumberText.getText().toString());
        assertEquals("The grandmother's house\nNordlicht Film", second.detailsText.getText().toString());
        // The title combines the broadcast's title, its begin time as formatted by
        // DateRangeFormatter.formatTime, and a channel short name.
        assertEquals("The Long Summer (" + app.util.DateRangeFormatter.formatTime(broadcast.getBegin()) + ", STAR)",
                activity.getSupportActionBar().getTitle().toString());
    }
}
