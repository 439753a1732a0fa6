/*
 * Writes CacheEntry objects into ObjectBox. put reads the entity's fields, hands them to one
 * native collect call keyed by property ids cached from CacheEntry_, and copies the assigned id
 * back. Factory lets the store create this cursor for a transaction, and getId reads ids through
 * CacheEntry_'s id getter.
 */
package org.greenrobot.cache.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link CacheEntry}: one collect call writes the whole entry (flags 3: first and last call).
 */
public final class CacheEntryCursor extends Cursor<CacheEntry> {

    /**
     * These property ids are read once from CacheEntry_ when the class loads, so put does not look
     * them up on every call.
     */
    private static final int __ID_key = CacheEntry_.key.id;
    private static final int __ID_timestampCreated = CacheEntry_.timestampCreated.id;
    private static final int __ID_timestampLastUsed = CacheEntry_.timestampLastUsed.id;
    private static final int __ID_timestampExpires = CacheEntry_.timestampExpires.id;
    private static final int __ID_size = CacheEntry_.size.id;
    private static final int __ID_filename = CacheEntry_.filename.id;

    public CacheEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CacheEntry_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CacheEntry entity) {
        return CacheEntry_.__ID_GETTER.getId(entity);
    }

    /**
     * Null strings and a null expiry go out with property id 0, so they are stored as absent.
     */
    @Override
    public long put(CacheEntry entity) {
        String key = entity.getKey();
        String filename = entity.getFilename();
        Long expires = entity.getTimestampExpires();
        // The two unused string slots and the trailing numeric slots go out as id 0 with null or
        // 0. A null expiry sends id 0 with value 0, so nothing is recorded for it.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                key != null ? __ID_key : 0, key, filename != null ? __ID_filename : 0, filename,
                0, null, 0, null,
                __ID_timestampCreated, entity.getTimestampCreated(),
                __ID_timestampLastUsed, entity.getTimestampLastUsed(),
                expires != null ? __ID_timestampExpires : 0, expires != null ? expires : 0,
                __ID_size, entity.getSize(), 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writes the id back so that a later put of the same object updates this record instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * The store calls this with a transaction and a native cursor handle to get a
     * CacheEntryCursor.
     */
    static final class Factory implements CursorFactory<CacheEntry> {
        @Override
        public Cursor<CacheEntry> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new CacheEntryCursor(tx, cursorHandle, boxStore);
        }
    }
}
