/*
 * Holds one cache record as an ObjectBox entity. CacheEntryCursor writes its fields into the
 * store, and CacheEntry_ describes them with their property ids.
 */
package org.greenrobot.cache.objectbox;

import io.objectbox.annotation.Entity;

/**
 * One cached value of FileCache: the file that holds its bytes, its size and its timestamps (epoch milliseconds).
 * timestampExpires is null for a value that does not expire.
 */
@Entity
public class CacheEntry {

    /**
     * Zero until the first put. CacheEntryCursor.put then stores the id the store assigned through
     * setId.
     */
    private long id;
    /**
     * Has no setter, so the key is fixed once it is passed to the full constructor.
     */
    private String key;
    private long timestampCreated;
    private long timestampLastUsed;
    /**
     * Boxed so that it can be null. The cursor then writes the expiry property as absent rather
     * than storing a number.
     */
    private Long timestampExpires;
    private int size;
    private String filename;

    public CacheEntry() {
    }

    /**
     * Takes every field, id included. Passing an id of 0 leaves the store to assign one on put.
     */
    public CacheEntry(long id, String key, long timestampCreated, long timestampLastUsed, Long timestampExpires,
            int size, String filename) {
        this.id = id;
        this.key = key;
        this.timestampCreated = timestampCreated;
        this.timestampLastUsed = timestampLastUsed;
        this.timestampExpires = timestampExpires;
        this.size = size;
        this.filename = filename;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public long getTimestampCreated() {
        return timestampCreated;
    }

    public long getTimestampLastUsed() {
        return timestampLastUsed;
    }

    public void setTimestampLastUsed(long timestampLastUsed) {
        this.timestampLastUsed = timestampLastUsed;
    }

    public Long getTimestampExpires() {
        return timestampExpires;
    }

    public void setTimestampExpires(Long timestampExpires) {
        this.timestampExpires = timestampExpires;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
