/*
 * Writes EnityHash objects. put() sends the key as the object id and the sha1 bytes in a single
 * native collect call flagged as both first and last, then writes the returned id back into the
 * key.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;


/**
 * Cursor for DB entity "EnityHash".
 */
public final class EnityHashCursor extends Cursor {

    public final static class CursorFactory implements io.objectbox.internal.CursorFactory<EnityHash> {
        @Override
        public Cursor<EnityHash> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EnityHashCursor(tx, cursor, boxStore);
        }
    }

    public static final EnityHash_.IdGetter idGetter = EnityHash_.idGetter;

    @SuppressWarnings("unused")
    public final static int __ID_sha1Property = EnityHash_.sha1Property.id;


    public EnityHashCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EnityHash_.instance, boxStore);
    }

    @Override
    public long getId(Object entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(Object entity) {
        EnityHash obj = (EnityHash) entity;

        byte[] sha1 = obj.getSha1();
        // A null digest sends id 0, so the byte-array slot is skipped and no sha1 is stored.
        int __id1 = sha1 != null ? __ID_sha1Property : 0;

        // flags 3: first and last collect call of this put
        long __assignedId = Cursor.collect313311(cursor,
                obj.getKey(), 3,
                0, null,
                0, null,
                0, null,
                __id1, sha1,
                0, 0L,
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // The key is overwritten with the id the store reports, so the object matches the row it
        // was written to.
        obj.setKey(__assignedId);
        return __assignedId;
    }
}
