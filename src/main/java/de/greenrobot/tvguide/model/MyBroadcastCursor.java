/*
 * Writes MyBroadcast entities into the ObjectBox store. put first saves the related Broadcast
 * through the to-one relation when that relation needs it. It then packs the entity's values into
 * one native collect call, keyed by property ids taken from MyBroadcast_, and writes the assigned
 * id back into the entity. CursorFactory is how MyBroadcast_ lets the store build this cursor for
 * each transaction.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * Cursor for table "MyBroadcast".
 */
public final class MyBroadcastCursor extends Cursor<MyBroadcast> {
    public final static MyBroadcast_.IdGetter idGetter = MyBroadcast_.idGetter;
    
    public final static int broadcastDataId = MyBroadcast_.broadcastDataProperty.id;
    public final static int secondsBeforeStartId = MyBroadcast_.secondsBeforeStartProperty.id;
    public final static int pendingIntentRequestCodeId = MyBroadcast_.pendingIntentRequestCodeProperty.id;
    public final static int notificationWithSoundId = MyBroadcast_.notificationWithSoundProperty.id;
    public final static int notificationSoundUriId = MyBroadcast_.notificationSoundUriProperty.id;
    public final static int broadcastIdId = MyBroadcast_.broadcastIdProperty.id;
    public MyBroadcastCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyBroadcast_.instance, boxStore);
    }
    
    @Override
    public long getId(MyBroadcast entity) {
        // A null id means the entity has not been stored yet, and it is reported as 0.
        Long id = entity.getId();
        return id != null ? id.longValue() : 0;
    }
    
    @Override
    public long put(MyBroadcast entity) {
        ToOne<Broadcast> broadcast = entity.broadcast;
        // The target is put before its owner so that its id is known when broadcastId is written
        // below.
        if (broadcast != null && broadcast.internalRequiresPutTarget()) {
            // Let the to-one relation store its target through a Broadcast cursor
            Cursor<Broadcast> targetCursor = getRelationTargetCursor(Broadcast.class);
            try {
                broadcast.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the relation cursor is released even when putting the
                // target throws.
                targetCursor.close();
            }
        }

        Long id = entity.getId();
        String notificationSoundUri = entity.getNotificationSoundUri();
        // Each nullable value is paired with its property id only when it is non-null; otherwise 0
        // takes the id's place, the same filler used for the unused slots at the end of the call.
        int __id5 = notificationSoundUri != null ? notificationSoundUriId : 0;
        byte[] broadcastData = entity.getBroadcastData();
        int __id1 = broadcastData != null ? broadcastDataId : 0;
        Integer secondsBeforeStart = entity.getSecondsBeforeStart();
        int __id3 = secondsBeforeStart != null ? secondsBeforeStartId : 0;
        Integer pendingIntentRequestCode = entity.getPendingIntentRequestCode();
        int __id4 = pendingIntentRequestCode != null ? pendingIntentRequestCodeId : 0;

        // A null id is passed as 0, which makes the store assign a new id. The boolean flag is
        // sent as 1 or 0. The broadcastId slot is always filled, using the relation's current
        // target id.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3,
                __id5, notificationSoundUri, 0, null, 0, null,
                __id1, broadcastData, broadcastIdId, entity.broadcast.getTargetId(),
                __id3, __id3 != 0 ? secondsBeforeStart : 0,
                __id4, __id4 != 0 ? pendingIntentRequestCode : 0,
                notificationWithSoundId, entity.isNotificationWithSound() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back makes a later put of the same object update that record
        // instead of adding another.
        entity.setId(__assignedId);
        entity.__boxStore = boxStoreForEntities;

        return __assignedId;
    }
    /** Creates cursors for MyBroadcast entities. */
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<MyBroadcast> {
        @Override
        public Cursor<MyBroadcast> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MyBroadcastCursor(tx, cursor, boxStore);
        }
    }
    
}
