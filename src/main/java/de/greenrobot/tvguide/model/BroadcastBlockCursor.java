/*
 * Writes BroadcastBlock entities into ObjectBox. put sends the key and the three int columns in
 * one native collect call and stores the returned id back as the key. CursorFactory lets
 * BroadcastBlock_ create this cursor for a transaction.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class BroadcastBlockCursor extends Cursor {
    public final static BroadcastBlock_.IdGetter idGetter = BroadcastBlock_.idGetter;

    public final static int channelIdColumn = BroadcastBlock_.channelIdProperty.id;
    public final static int dayOfBroadcastColumn = BroadcastBlock_.dayOfBroadcastProperty.id;
    public final static int hashColumn = BroadcastBlock_.hashProperty.id;

    public BroadcastBlockCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, BroadcastBlock_.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object obj) {
        return idGetter.getId(obj);
    }

    @Override
    public final long put(Object entity) {
        BroadcastBlock broadcastBlock = (BroadcastBlock) entity;

        // The block's key is passed as the entity id, so putting a block whose day and channel
        // give an existing key replaces that row. The trailing 0, 0 passes an unused slot as
        // column 0.
        long k = collect004000(cursor,
                broadcastBlock.getKey(), 3,
                channelIdColumn, broadcastBlock.getChannelId(),
                dayOfBroadcastColumn, broadcastBlock.getDayOfBroadcast(),
                hashColumn, broadcastBlock.getHash(),
                0, 0);
        broadcastBlock.setKey(k);

        return k;
    }

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<BroadcastBlock> {
        @Override
        public Cursor<BroadcastBlock> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new BroadcastBlockCursor(tx, cursorHandle, boxStore);
        }
    }
}
