/*
 * Keeps byte values on disk, one file per value, while an ObjectBox store holds one CacheEntry row
 * per key with the file path, size, and created, last-used and expiry timestamps. Lookups go
 * through getEntry, which drops expired entries and keeps last-used updates in memory
 * (entriesByKey) until flushEntries writes them back. A CleanupThread started by the constructor
 * prepares the cache directory, deletes expired entries once, then loops: it trims least recently
 * used entries when signalTrim raises its counter or a 5-second wait runs out. A put is refused
 * when the value alone exceeds maxCacheSize, or when the cache is still over capacity after a
 * short wait for trimming. close stops the thread and closes the store; after that, every method
 * that calls checkNotClosed throws IllegalStateException.
 */
package app.filecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StatFs;

import app.core.Log;
import common.util.cache.Cache;
import app.image.Downloader;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.cache.objectbox.CacheEntry;
import org.greenrobot.cache.objectbox.CacheEntry_;

public class FileCache implements Cache, Closeable {
    /**
     * In verbose mode, more internal details are logged.
     */
    public static boolean verbose;

    public final Context context;
    public final BoxStore boxStore;
    public final Box<CacheEntry> entryBox;
    /**
     * Shared query whose key parameter is rebound on each lookup; getEntry is synchronized so that
     * rebinding and find() from two threads cannot interleave.
     */
    public final Query<CacheEntry> keyQuery;
    /**
     * Matches entries whose timestampExpires is below a parameter; deleteExpired sets that
     * parameter to the current time while holding this query's monitor.
     */
    public final Query<CacheEntry> expiredQuery;
    /**
     * Sorted by timestampLastUsed so the first results are the least recently used entries; trim
     * reads only the head of this order.
     */
    public final Query<CacheEntry> oldestQuery;
    public final CleanupThread cleanupThread;
    public final String cacheName;
    public volatile File cacheDir;
    /**
     * Running total of the size of all stored entries, seeded from the database in the constructor
     * and adjusted on every put and successful delete.
     */
    public volatile long cacheSize;
    /**
     * Entries whose last-used time was changed in memory but not yet stored; flushEntries writes
     * them in one batch and empties the map.
     */
    public Map<String, CacheEntry> entriesByKey;
    /**
     * 33554432 bytes is 32 MiB, logged by the constructor as 32768 KB.
     */
    public volatile long maxCacheSize;
    /**
     * Used only by CleanupThread; when it is null, a failure in the loop ends the background
     * thread.
     */
    public volatile ErrorListener errorListener;
    public boolean closed;

    public FileCache(Context context, String cacheName) {
        long start = System.currentTimeMillis();
        this.cacheName = cacheName;
        this.context = context.getApplicationContext();
        // ObjectBox model of the CacheEntry entity
        ModelBuilder modelBuilder = new ModelBuilder();
        // The hand-built model declares a single CacheEntry entity with seven properties;
        // CacheEntry_ is later registered against this model, so the two must describe the same
        // properties.
        modelBuilder.lastEntityId(1, 612021939952717637L);
        modelBuilder.lastIndexId(1, 2953495244339464251L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CacheEntry");
        entityBuilder.id(1, 612021939952717637L);
        entityBuilder.lastPropertyId(7, 2673642924653011595L);
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
        idProperty.id(1, 5395408680953597476L);
        idProperty.flags(1);
        entityBuilder.property("key", null, null, 9).id(2, 8299065102730145528L);
        ModelBuilder.PropertyBuilder createdProperty = entityBuilder.property("timestampCreated", null, null, 6);
        createdProperty.id(3, 2126862007777712355L);
        createdProperty.flags(4);
        ModelBuilder.PropertyBuilder lastUsedProperty = entityBuilder.property("timestampLastUsed", null, null, 6);
        lastUsedProperty.id(4, 469448066606418157L);
        lastUsedProperty.flags(12);
        // Attaches the model's only index to timestampLastUsed, the property that oldestQuery
        // sorts by.
        lastUsedProperty.indexId(1, 2953495244339464251L);
        ModelBuilder.PropertyBuilder expiresProperty = entityBuilder.property("timestampExpires", null, null, 6);
        expiresProperty.id(5, 4393937548296868172L);
        expiresProperty.flags(2);
        ModelBuilder.PropertyBuilder sizeProperty = entityBuilder.property("size", null, null, 5);
        sizeProperty.id(6, 3960549764317495494L);
        sizeProperty.flags(4);
        entityBuilder.property("filename", null, null, 9).id(7, 2673642924653011595L);
        entityBuilder.entityDone();
        byte[] model = modelBuilder.build();
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(model);
        storeBuilder.entity(CacheEntry_.__INSTANCE);
        storeBuilder.androidContext(this.context);
        storeBuilder.name(cacheName);
        this.boxStore = storeBuilder.build();
        this.entryBox = this.boxStore.boxFor(CacheEntry.class);
        QueryBuilder<CacheEntry> queryBuilder = this.entryBox.query();
        Property<CacheEntry> key = CacheEntry_.key;
        // the key is a parameter that is set for each lookup
        queryBuilder.equal(key, "");
        this.keyQuery = queryBuilder.build();
        queryBuilder = this.entryBox.query();
        // The limit 0 is replaced by the current time before every run of this query.
        queryBuilder.less(CacheEntry_.timestampExpires, 0L);
        this.expiredQuery = queryBuilder.build();
        queryBuilder = this.entryBox.query();
        // With no order flags the sort is ascending, so the oldest last-used time comes first.
        queryBuilder.order(CacheEntry_.timestampLastUsed, 0);
        this.oldestQuery = queryBuilder.build();
        Query<CacheEntry> query = this.entryBox.query().build();
        // The starting size is the sum of all stored entry sizes; an empty store gives 0.
        this.cacheSize = query.property(CacheEntry_.size).sum();
        this.maxCacheSize = 33554432;
        this.entriesByKey = new HashMap();
        // The thread is started last because its first actions read cacheName, the queries and
        // maxCacheSize, which must already be assigned.
        this.cleanupThread = new CleanupThread();
        this.cleanupThread.start();
        long end = System.currentTimeMillis();
        Log.d("FileCache initialized in " + (end - start) + "ms, " + (this.cacheSize / 1024) + " of " + (this.maxCacheSize / 1024) + " KB used");
    }

    /**
     * Deletes the file for the {@link CacheEntry} and return true if it does not exist afterwards.
     */
    public final boolean isFileGone(String filepath) {
        // A successful delete ends here; the checks below handle a delete that fails.
        boolean wasDeleted = deleteFile(filepath);
        if (!wasDeleted) {
            // the file could not be deleted; if it doesn't exist, check if the cache folder still exists
            File file = new File(filepath);
            if (!file.exists()) {
                File parentDir = file.getParentFile();
                // If the file and its parent directory are both missing, the method returns false
                // and callers keep the entry.
                if (parentDir != null && parentDir.exists()) {
                    // we assume the entry was deleted elsewhere
                    if (verbose) {
                        Log.d("Cached file does not exist anymore, but cache dir does. Assuming cached file was deleted elsewhere: " + file.getName());
                    }
                    wasDeleted = true;
                }
            }
        }
        return wasDeleted;
    }

    /**
     * Looks for any cached entry with the given key.
     *
     * @param key The cache key of the entry.
     * @return The cache entry of the item if it exists in the cache, otherwise {@code null}.
     */
    public synchronized CacheEntry getEntry(String key) {
        checkNotClosed();
        CacheEntry entry = null;
        Query<CacheEntry> query = this.keyQuery;
        Property<CacheEntry> property = CacheEntry_.key;
        // The shared query is rebound for this key; holding the FileCache monitor keeps another
        // lookup from changing it before find() runs.
        query.setParameter(property, key);
        try {
            List<CacheEntry> entities = this.keyQuery.find();

            // Duplicate rows for one key are only logged; the first row is the one returned.
            if (entities.size() > 1) {
                for (CacheEntry e : entities) {
                    Log.e("Dup for " + key + ": ID=" + e.getId() + ", " + (new File(e.getFilename()).getName()));
                }
            }

            if (entities.isEmpty()) {
                entry = null;
            } else {
                entry = entities.get(0);
            }
        } catch (Exception ex) {
            // Any store failure surfaces to the caller as an unchecked exception, not as a miss.
            throw new RuntimeException("Could not get entry for " + key, ex);
        }
        if (entry != null) {
            long now = System.currentTimeMillis();
            Long expires = entry.getTimestampExpires();
            // An expired hit is deleted (file and row) and reported as a miss; deleteEntry
            // reenters the same monitor. An entry with no expiry never expires here.
            if (expires != null && expires < now) {
                deleteEntry(entry);
                return null;
            }

            // The new last-used time is changed only in memory and queued in entriesByKey; the
            // database sees it after flushEntries.
            entry.setTimestampLastUsed(now);
            entriesByKey.put(key, entry);
        }
        return entry;
    }

    public boolean isOverCapacity() {
        // Strictly greater, so a cache at exactly maxCacheSize is not over capacity.
        return cacheSize > maxCacheSize;
    }

    /**
     * Only deletes an entry **and** the underlying file, if it could really be deleted – Otherwise silently ignores the entry.
     * I.e. the caller can be sure that an existing file will not be left in the file system
     */
    public synchronized List<CacheEntry> deleteEntries(List<CacheEntry> entries) {
        checkNotClosed();
        List<CacheEntry> deletedEntries = new ArrayList<>();
        int deletedSize = 0;
        for (CacheEntry entry : entries) {
            // Entries whose file still exists after a failed delete stay in the store and keep
            // counting toward cacheSize.
            if (isFileGone(entry.getFilename())) {
                long size = entry.getSize();
                cacheSize -= size;
                deletedSize += size;
                deletedEntries.add(entry);
                entriesByKey.remove(entry.getKey());
            }
        }

        // The deleted entries are removed from the store in a single batch call.
        entryBox.remove(deletedEntries);

        Log.d("Deleted " + deletedEntries.size() + " of " + entries.size() + " cache entries with " + deletedSize + " total bytes. " + cacheSize + " bytes remain cached.");
        return deletedEntries;
    }

    /**
     * Returns true if the file and the entry were actually deleted.
     */
    public synchronized boolean deleteEntry(CacheEntry entry) {
        checkNotClosed();
        // The key leaves the dirty map even if the file cannot be deleted, so any pending
        // last-used update for it is dropped.
        entriesByKey.remove(entry.getKey());
        String filepath = entry.getFilename();
        boolean deleted = isFileGone(filepath);
        if (deleted) {
            cacheSize -= entry.getSize();
            entryBox.remove(entry);
            if (verbose) {
                String name = new File(filepath).getName();
            }
        }
        return deleted;
    }

    /**
     * Delete all expired cache entries. This happens also automatically in the background.
     */
    public int deleteExpired() {
        List<CacheEntry> expiredEntries;
        long now = System.currentTimeMillis();
        // Locks the query object, not the cache, because its parameter is mutated; deleteEntries
        // then takes the FileCache monitor inside this lock.
        synchronized (expiredQuery) {
            expiredQuery.setParameter(CacheEntry_.timestampExpires, now);

            expiredEntries = expiredQuery.find();
            if (!expiredEntries.isEmpty()) {
                deleteEntries(expiredEntries);
            }
        }
        // Returns how many expired entries were found, which can exceed how many deleteEntries
        // removed.
        return expiredEntries.size();
    }

    public void shutdownThread() {
        // Flushing first stores pending last-used times before the thread stops.
        flushEntries();
        synchronized (cleanupThread) {
            if (!cleanupThread.stopRequested) {
                cleanupThread.stopRequested = true;
                // Wakes the thread from its timed wait so it sees stopRequested without waiting up
                // to 5 seconds.
                cleanupThread.notifyAll();
            }
        }
        try {
            // Waits at most one second, so the thread may still be running when this returns.
            cleanupThread.join(1000);
        } catch (InterruptedException e) {
            Log.i("Error while joining", e);
        }
    }

    /**
     * Signals the background thread to delete least recently used cache entries, until the cache is again in an acceptable size.
     * This allows new entries to {@link #put(String, byte[])} to the cache – If the cache is already over capacity,
     * the put is denied.
     */
    public void signalTrim() {
        synchronized (cleanupThread) {
            // The counter changes under the thread's monitor; run subtracts only the count it read
            // before trimming, so a signal that arrives during a trim causes another pass.
            cleanupThread.pendingTrims++;
            cleanupThread.notifyAll();
        }
    }

    public final void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("FileCache was already closed");
        }
    }

    @Override
    public byte[] get(String key) {
        long before = System.currentTimeMillis();
        CacheEntry entry = getEntry(key);
        if (entry != null) {
            String filepath = entry.getFilename();
            File file = new File(filepath);
            // The lock on the interned file name is the one deleteFile and the writer in
            // putWithExpiry use, so a read does not overlap a write or delete of the same file.
            synchronized (file.getName().intern()) {

                if (file.exists()) {
                    try {
                        byte[] result = Downloader.readFileBytes(file);
                        if (verbose) {
                            long after = System.currentTimeMillis();
                        }
                        return result;
                    } catch (IOException e) {
                        // A read failure is reported as a miss; the entry itself is kept.
                        Log.w("Could not retrieve cache contents (" + e + ")");
                    }
                }
            }
        }
        return null;
    }

    @Override
    public synchronized void close() {
        // Repeated calls do nothing; shutdownThread flushes dirty entries before the store is
        // closed.
        if (!closed) {
            closed = true;
            shutdownThread();
            boxStore.close();
        }
    }

    @Override
    public boolean put(String key, byte[] bytes) {
        return putWithExpiry(key, bytes, null);
    }

    @Override
    public Bitmap getBitmap(String key) {
        byte[] bytes = get(key);
        Bitmap result = null;
        if (bytes != null) {
            // decodeByteArray returns null when the cached bytes are not a decodable image.
            result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return result;
    }

    @Override
    public boolean putWithExpiry(String key, byte[] bytes, Long timestampExpires) {
        checkNotClosed();
        // A value larger than the whole cache could never fit, so it is rejected before any
        // trimming.
        if (bytes.length > maxCacheSize) {
            Log.d("Won't cache too large entry: " + key + " (size: " + bytes.length + ", max cache size: " + maxCacheSize + ")");
            return false;
        }

        // Waiting starts only above 125% of the limit; with 32 MiB that is 41943040 bytes. Between
        // 100% and 125% the put goes ahead and signals a trim afterward.
        if (cacheSize > 5L * maxCacheSize / 4) {
            signalTrim();
            // Give it a bit of time to trim, so that we can put this new entry
            int i = 0;
            // At most 50 sleeps of about 1 ms each, ending early once the background trim brings
            // the size under the limit.
            while (i < 50 && isOverCapacity()) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    break;
                }
                i++;
            }
            if (isOverCapacity()) {
                // Size STILL exceeded - since trimming itself is performance intensive, trimming every time upon put would be a disaster
                Log.d("Cache size exceeded, won't put new entry: " + key);
                return false;
            }
        }

        long now = System.currentTimeMillis();
        // The expiry check runs only after any trim wait, so even an expired value can cause that
        // wait.
        if (timestampExpires != null && timestampExpires < now) {
            Log.d("Won't cache already expired entry: " + key);
            return false;
        }

        if (cacheDir == null) {
            ensureCacheDir();
        }

        File filesDir = cacheDir;

        // The internal fallback directory is rebuilt on each put that needs it and is never stored
        // in cacheDir.
        if (filesDir == null || !cacheDir.exists()) {
            filesDir = null;
        }
        if (filesDir == null) {
            filesDir = new File(context.getCacheDir(), cacheName);
            filesDir.mkdirs();
            if (!filesDir.exists()) {
                Log.e("File cache dir could not be initialized");
                filesDir = null;
            }
        }

        File cacheFile = null;
        if (filesDir != null) {
            int uniquifier = 1;
            // synchronizing on the interned file name keeps concurrent accesses to the same file apart
            String filename = Long.toHexString(System.currentTimeMillis());
            cacheFile = new File(filesDir, filename);
            for (;;) {
                synchronized (cacheFile.getName().intern()) {
                    // The existence check and the write happen under one lock on the candidate
                    // name, so two threads in this process cannot both pick and write the same
                    // file.
                    if (cacheFile.exists()) {
                        // creates a new filename by appending "-2" etc. to the original file name
                        uniquifier++;
                        cacheFile = new File(filesDir, filename + "-" + uniquifier);
                    } else {
                        try {
                            OutputStream out = new FileOutputStream(cacheFile);
                            try {
                                out.write(bytes);
                            } finally {
                                Downloader.closeQuietly(out);
                            }
                        } catch (IOException e) {
                            Log.e("Could not write cache file", e);
                            // A failed write leaves cacheFile null, so the put returns false
                            // without touching the store.
                            cacheFile = null;
                        }
                        break;
                    }
                }
            }
        }
        if (cacheFile == null) {
            return false;
        }

        int size = bytes.length;
        String path = cacheFile.getAbsolutePath();
        synchronized (this) {
            entriesByKey.remove(key);
            // If the old entry has expired, getEntry deletes it and its file here, and the value
            // is stored as a new entry.
            CacheEntry entry = getEntry(key);
            if (entry == null) {
                // An id of 0 lets ObjectBox assign a new id on put.
                entry = new CacheEntry(0L, key, now, now, timestampExpires, size, path);
                entryBox.put(entry);
                cacheSize += size;
            } else {
                long oldSize = entry.getSize();
                String previousPath = entry.getFilename();
                entry.setSize(size);
                entry.setTimestampLastUsed(now);
                entry.setFilename(path);
                entry.setTimestampExpires(timestampExpires);
                entryBox.put(entry);
                // Only the difference is added; replacing a 1000-byte value with a 600-byte one
                // lowers cacheSize by 400.
                cacheSize += (size - oldSize);
                // The old file is deleted only after the row points at the new path; a failed
                // delete is ignored.
                deleteFile(previousPath);
            }
            if (verbose) {
                long after = System.currentTimeMillis();
                String filename = cacheFile.getName();
            }
        }
        if (isOverCapacity()) {
            // Signalling after the put lets the background thread bring the cache back under the
            // limit before the 125% mark blocks later puts.
            signalTrim();
        }

        return true;
    }

    public final synchronized void ensureCacheDir() {
        if (cacheDir == null) {
            // Only the external cache directory is tried here; if it is missing, cacheDir stays
            // null and putWithExpiry falls back to the internal cache directory.
            File cacheDir = context.getExternalCacheDir();
            File baseDir = (cacheDir == null || !cacheDir.exists()) ? null : new File(cacheDir, cacheName);
            if (baseDir != null) {
                if (baseDir.mkdirs()) {
                    Log.d("FileCache created file path: " + baseDir);
                }
                this.cacheDir = baseDir;
                if (!this.cacheDir.exists()) {
                    Log.e("FileCache path does not exist: " + baseDir);
                }

                try {
                    StatFs stats = new StatFs(this.cacheDir.getAbsolutePath());
                    // Casting to long before multiplying keeps large volumes from overflowing int.
                    long freeBytes = (long) stats.getFreeBlocks() * stats.getBlockSize();

                    Log.d("Free space on external cache dir: " + (freeBytes / 1024) + " KB");
                } catch (Exception e) {
                    // A failure to read free space is only logged; cacheDir stays set.
                    Log.w("Could not query free space", e);
                }
            }
        }
    }

    /**
     * Write back the dirty entries
     */
    public synchronized void flushEntries() {
        if (!entriesByKey.isEmpty()) {
            // All dirty entries are written in one batch call.
            entryBox.put(entriesByKey.values());
            entriesByKey.clear();
        }
    }

    /**
     * Delete entries to ensure the maximum cache size.
     */
    public int trim() {
        if (!isOverCapacity()) {
            return 0;
        }

        // Expired entries go first; if removing them is enough, no recently used entry is touched.
        int deleted = deleteExpired();

        if (!isOverCapacity()) {
            return deleted;
        }

        // Flushing first makes the oldestQuery order reflect recent reads held in memory.
        flushEntries();

        // At most 20 of the oldest entries are considered per call; any remaining excess waits for
        // the next pass of the background loop.
        List<CacheEntry> least = oldestQuery.find(0L, 20L);

        List<CacheEntry> entriesToDelete = new ArrayList<>();
        long size = 0;
        for (CacheEntry entry : least) {
            if (!isOverCapacity()) {
                break;
            }

            entriesToDelete.add(entry);
            size += entry.getSize();

            // Entries are deleted in batches as soon as a batch would reach the limit. With
            // cacheSize 34 MiB, a 32 MiB limit and 1 MiB entries, the second entry gives 34 - 2 =
            // 32, so both are deleted and the next check stops the loop.
            if (cacheSize - size <= maxCacheSize) {
                deleteEntries(entriesToDelete);
                deleted += entriesToDelete.size();
                entriesToDelete.clear();
                size = 0;
            }
        }

        // Deletes the last partial batch when the 20 entries ran out before reaching the limit.
        if (!entriesToDelete.isEmpty()) {
            deleteEntries(entriesToDelete);
            deleted += entriesToDelete.size();
        }

        return deleted;
    }

    /**
     * @return true if the file was deleted
     */
    public final boolean deleteFile(String filepath) {
        boolean deleted = false;
        File file = new File(filepath);
        // Uses the same interned-name lock as reads and writes of this file.
        synchronized (file.getName().intern()) {
            deleted = file.delete();
        }
        if (verbose) {
            if (deleted) {
                String name = file.getName();
            } else {
                String name = file.getName();
            }
        }
        return deleted;
    }

    public interface ErrorListener {
        /**
         * Called on the background thread with the exception that broke a trim or flush.
         */
        void onError(FileCache cache, Exception error);
    }

    public class CleanupThread extends Thread {

        /**
         * Set by shutdownThread and checked before each step and after each pass.
         */
        public volatile boolean stopRequested;
        /**
         * Count of trim signals not yet handled by the loop.
         */
        public volatile int pendingTrims;

        CleanupThread() {
            super("File cache background thread for \"" + cacheName + "\"");
        }

        @Override
        public void run() {
            Log.d("Started " + getName());
            try {
                if (!stopRequested) {
                    // cacheDir is prepared off the calling thread, so the first put may find it
                    // still null and set it itself.
                    ensureCacheDir();
                }
                if (!stopRequested) {
                    deleteExpired();
                }
            } catch (RuntimeException e) {
                // A failure in this startup step is logged and the trim loop still starts.
                Log.e("Could not cleanup expired in thread", e);
            }

            while (!stopRequested) {
                // Take the number of pending trims while holding the lock
                int pending;
                synchronized (this) {
                    // The snapshot is taken before trimming so that signals added during the trim
                    // stay pending afterward.
                    pending = pendingTrims;
                }

                try {
                    trim();

                    // Each pass also persists last-used times, even when trim found nothing to
                    // delete.
                    flushEntries();
                } catch (Exception e) {
                    if (errorListener == null) {
                        // With no listener the exception ends the thread and no further trims run.
                        throw new RuntimeException("Background thread failed with no exception listener set", e);
                    } else {
                        Log.i("Exception in background will be reported to listener: " + e);
                        errorListener.onError(FileCache.this, e);
                        // continue skips the decrement and the wait, so the next trim starts at
                        // once with the same pending count.
                        continue;
                    }
                }

                if (stopRequested) {
                    break;
                }

                synchronized (this) {
                    // If no new signal arrived during the pass, the count returns to 0 and the
                    // thread waits.
                    pendingTrims -= pending;
                    if (pendingTrims == 0) {
                        try {
                            // We will be notified when a new trim signal is added
                            wait(5000);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged; the loop goes on until stopRequested is
                            // set.
                            Log.w("Background thread interrupted");
                        }
                    }
                }
            }
            Log.d("Background thread stopping for \"" + cacheName + "\"");
        }

    }
}
