/*
 * Tests ResourceCache through a subclass whose load returns the length of a string. A get on an
 * uncached key returns null and starts a background load, whose result reaches the callback
 * through the main looper. getBlocking returns the loaded value directly. A capacity of two evicts
 * the entry used least recently.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    /** Loads the length of the input string. */
    static class Lengths extends ResourceCache<String, Integer> {
        Lengths(ImageLoadCallback<String, Integer> callback) {
            super(callback);
        }

        @Override
        public Integer load(String input) {
            return input.length();
        }
    }

    @Test
    public void loadsInTheBackgroundAndEvictsTheLeastRecentlyUsed() throws Exception {
        Map<String, Integer> delivered = new HashMap<>();
        Lengths cache = new Lengths(delivered::put);
        cache.setMaxCapacity(2);

        assertNull(cache.get("a"));
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time because
        // the callback is delivered there.
        for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(1), delivered.get("a"));

        assertEquals(Integer.valueOf(2), cache.getBlocking("bb"));
        // After this lookup "a" is the most recently used entry. With capacity 2, adding "ccc"
        // therefore evicts "bb": the cache goes from {a, bb} to {a, ccc}.
        cache.lookup("a", null);
        assertEquals(Integer.valueOf(3), cache.getBlocking("ccc"));
        assertNull(cache.lookup("bb", null));
        assertNotNull(cache.lookup("a", null));
        assertEquals(2, cache.results.size());
    }
}
