/*
 * Exercises FileCache on Robolectric's application context. Each test opens a cache under a name
 * made unique by System.nanoTime() and closes it afterwards, so no test sees another's files. The
 * tests read cacheSize and set maxCacheSize directly, setting the limit before the put or trim it
 * should affect.
 */
package app.filecache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    private FileCache cache;

    @Before
    public void open() {
        cache = new FileCache(RuntimeEnvironment.getApplication(), "test-cache-" + System.nanoTime());
    }

    @After
    public void close() {
        cache.close();
    }

    @Test
    public void putGetAndReplace() {
        assertTrue(cache.put("logo", new byte[]{1, 2, 3}));
        assertTrue(cache.put("logo", new byte[]{4, 5}));

        assertArrayEquals(new byte[]{4, 5}, cache.get("logo"));
        // cacheSize counts only the replacing value's 2 bytes, not 3 + 2.
        assertEquals(2, cache.cacheSize);
        assertNull(cache.get("other"));
    }

    @Test
    public void expiredEntryIsGoneWithItsFile() throws InterruptedException {
        // An expiry already in the past is refused with false.
        assertFalse(cache.putWithExpiry("old", new byte[]{1}, System.currentTimeMillis() - 1));
        assertTrue(cache.putWithExpiry("soon", new byte[]{1, 2}, System.currentTimeMillis() + 500));

        // 600 ms outlasts the 500 ms expiry.
        Thread.sleep(600);

        // cacheSize drops only once the entry's file is deleted
        assertNull(cache.get("soon"));
        assertEquals(0, cache.cacheSize);
    }

    @Test
    public void trimDeletesTheLeastRecentlyUsedEntriesEvenWhenTheyDoNotCoverTheExcess() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            assertTrue(cache.put("small" + i, new byte[]{1}));
        }
        // The pause makes "large" the most recently used entry.
        Thread.sleep(5);
        assertTrue(cache.put("large", new byte[100]));
        cache.maxCacheSize = 50;

        // Example: 20 + 100 = 120 bytes against a maximum of 50. Removing all 20 small entries
        // still leaves 100.
        cache.trim();

        // the 20 oldest entries alone leave the cache over its maximum; they go all the same
        assertNull(cache.get("small0"));
        assertTrue(cache.cacheSize <= 100);
    }

    @Test
    public void tooLargeValueIsRefused() {
        cache.maxCacheSize = 4;
        // 5 bytes exceed the maximum of 4.
        assertFalse(cache.put("big", new byte[5]));
        assertNull(cache.get("big"));
    }
}
