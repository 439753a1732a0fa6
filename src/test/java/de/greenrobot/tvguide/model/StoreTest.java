/*
 * Opens a fresh BoxStore through MyObjectBox before each test, under a name made unique with
 * System.nanoTime so no test sees another's data, and closes it afterwards. The tests put entities
 * into boxes and read them back: a parameterised per-channel, per-day query over broadcasts,
 * to-one and to-many relations resolved through the store, and HashStore replacing an entry saved
 * twice under one key.
 */
package de.greenrobot.tvguide.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.broadcast.HashStore;
import app.time.TimeFormatter;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

/** The app's entities through MyObjectBox: the real ObjectBox on x86-64, the in-memory stand-in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * One hour in milliseconds, used to place broadcasts relative to the day start.
     */
    private static final long HOUR = 3600000;
    private BoxStore store;

    @Before
    public void open() {
        store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).name("test-" + System.nanoTime()).build();
    }

    @After
    public void close() {
        store.close();
    }

    /** The query of BroadcastManager.getBroadcastsForDay: one channel, one guide day, by begin. */
    @Test
    public void aChannelsBroadcastsOfADayComeInTimeOrder() {
        // Start of the guide day in milliseconds, the query's lower bound.
        long day = TimeFormatter.dateIntToMillis(20240305);
        Box<Broadcast> broadcasts = store.boxFor(Broadcast.class);
        // Four cases for the query: two channel-7 broadcasts that day put out of order, one on
        // channel 8, and one on channel 7 beginning 25 hours in, past the day.
        store.runInTx(() -> broadcasts.put(Arrays.asList(
                new Broadcast(11L, "Late", day + 20 * HOUR, day + 21 * HOUR, 7, null, null),
                new Broadcast(12L, "Early", day + HOUR, day + 2 * HOUR, 7, 3, "a.jpg"),
                new Broadcast(13L, "Other channel", day + 2 * HOUR, day + 3 * HOUR, 8, null, null),
                new Broadcast(14L, "Next day", day + 25 * HOUR, day + 26 * HOUR, 7, null, null))));
        store.boxFor(Channel.class).put(new Channel(7, "ARD", "Das Erste", "Hauptsender", null, null));

        // The zeros are replaced through setParameter before find, so one built query serves any
        // channel and day.
        Query<Broadcast> query = broadcasts.query().equal(Broadcast_.channelId, 0).between(Broadcast_.begin, 0, 0)
                .order(Broadcast_.begin).build();
        query.setParameter(Broadcast_.channelId, 7);
        // The bound is inclusive, so day + 86400000 - 1 keeps the next midnight out; "Next day"
        // begins at day + 90000000, above the upper bound day + 86399999.
        query.setParameters(Broadcast_.begin, day, day + 86400000 - 1);
        List<String> titles = new ArrayList<>();
        for (Broadcast broadcast : query.find()) {
            titles.add(broadcast.getTitle());
        }

        assertEquals(Arrays.asList("Early", "Late"), titles);
        // count covers the whole box, so all four puts are stored though the query returned two.
        assertEquals(4, broadcasts.count());
        Broadcast early = broadcasts.get(12);
        assertEquals(3, (int) early.getGenreId());
        assertNull(broadcasts.get(11).getGenreId());
        assertEquals("Das Erste", store.boxFor(Channel.class).get(7).getLongName());
        assertNull(store.boxFor(Channel.class).get(7).getUserPosition());
    }

    @Test
    public void relationsResolveThroughTheStore() {
        store.boxFor(Broadcast.class).put(new Broadcast(12L, "Early", 1000L, 2000L, 7, null, null));
        Box<MyBroadcast> favourites = store.boxFor(MyBroadcast.class);
        MyBroadcast favourite = new MyBroadcast(12L, new byte[0], 300, 1, true, null);
        // setTargetId links the favourite to broadcast 12 by id without loading it; getBroadcast
        // resolves it from the store when read.
        favourite.broadcast.setTargetId(12);
        favourites.put(favourite);
        assertEquals("Early", favourites.get(12).getBroadcast().getTitle());

        DetailedBroadcast details = new DetailedBroadcast(12L);
        // attach binds the new entity to its box so its to-many images can be changed and saved
        // with put.
        store.boxFor(DetailedBroadcast.class).attach(details);
        for (String url : new String[]{"a.jpg", "b.jpg"}) {
            BroadcastImage image = new BroadcastImage();
            image.setUrl(url);
            details.getImages().add(image);
        }
        store.boxFor(DetailedBroadcast.class).put(details);

        List<BroadcastImage> images = store.boxFor(DetailedBroadcast.class).get(12).getImages();
        assertEquals(2, images.size());
        // Putting the parent also stored the images and set their link back to broadcast 12.
        assertEquals(12, images.get(1).getBroadcastId());
        assertEquals(12L, (long) images.get(1).getBroadcast().getTarget().getId());
    }

    @Test
    public void hashStoreKeepsOneEntryPerKey() {
        HashStore hashes = new HashStore(store);
        hashes.saveHash(8071, new byte[]{1});
        // A second save under the same key replaces the first entry rather than adding another.
        hashes.saveHash(8071, new byte[]{2, 3});

        assertEquals(1, hashes.hashBox.count());
        assertArrayEquals(new byte[]{2, 3}, hashes.hashBox.get(8071).getSha1());
    }
}
