/*
 * Writes BroadcastPerson entities into the ObjectBox store through a native cursor handle. put
 * first stores a broadcast target that still needs putting, using a cursor on DetailedBroadcast.
 * It then hands the property values to the store in two collect calls. The first, flagged 1,
 * carries the four strings. The second, flagged 2, carries the id, the remaining values and the
 * broadcast target id, and returns the id the store assigned. That id and the store are then set
 * on the entity, and the nested factory lets the store build this cursor for a transaction.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "BroadcastPerson" entity.
 *
 */
public final class BroadcastPersonCursor extends Cursor<BroadcastPerson> {
    /**
     * Shared with BroadcastPerson_, so a null Long id is read as 0 here as well.
     */
    public static final BroadcastPerson_.BroadcastPersonIdGetter ID_GETTER = BroadcastPerson_.__ID_GETTER;

    /**
     * Property ids read from BroadcastPerson_; they tag each value passed to the collect calls.
     */
    public final static int __ID_function = BroadcastPerson_.function.id;
    public final static int __ID_name = BroadcastPerson_.name.id;
    public final static int __ID_role = BroadcastPerson_.role.id;
    public final static int __ID_actor = BroadcastPerson_.actor.id;
    public final static int __ID_imageUrl = BroadcastPerson_.imageUrl.id;
    public final static int __ID_thumbnailUrl = BroadcastPerson_.thumbnailUrl.id;
    public final static int __ID_tmdbId = BroadcastPerson_.tmdbId.id;
    public final static int __ID_broadcastId = BroadcastPerson_.broadcastId.id;

    public BroadcastPersonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BroadcastPerson_.INSTANCE, boxStore);
    }

    @Override
    public long getId(BroadcastPerson entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity.
     */
    @Override
    public long put(BroadcastPerson entity) {
        ToOne<DetailedBroadcast> broadcast = entity.broadcast;
        // Only a target that still requires a put is stored first, so it has an id before
        // getTargetId is read in the second collect call.
        if (broadcast != null && broadcast.internalRequiresPutTarget()) {
            Cursor<DetailedBroadcast> targetCursor = getRelationTargetCursor(DetailedBroadcast.class);
            try {
                broadcast.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the relation cursor is released even when putting the
                // target throws.
                targetCursor.close();
            }
        }


        String function = entity.getFunction();
        // A property id of 0 marks a slot unused, so a null string is skipped rather than stored;
        // e.g. a null function sends 0 and null.
        int __id2 = function != null ? __ID_function : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String role = entity.getRole();
        int __id4 = role != null ? __ID_role : 0;
        String imageUrl = entity.getImageUrl();
        int __id5 = imageUrl != null ? __ID_imageUrl : 0;

        collect400000(cursor, 0, 1,
                __id2, function,
                __id3, name,
                __id4, role,
                __id5, imageUrl);


        Long id = entity.getId();
        String thumbnailUrl = entity.getThumbnailUrl();
        int __id6 = thumbnailUrl != null ? __ID_thumbnailUrl : 0;
        Long tmdbId = entity.getTmdbId();
        int __id7 = tmdbId != null ? __ID_tmdbId : 0;


        // A null id goes in as 0, which asks the store for a new id; tmdbId is unboxed only when
        // its slot is active, else 0, and actor is stored as 1 or 0.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 2, __id6, thumbnailUrl, 0, null, 0, null, 0, null, __id7, __id7 != 0 ? tmdbId : 0, __ID_broadcastId, entity.broadcast.getTargetId(), __ID_actor, entity.isActor() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);


        entity.setId(__assignedId);
        entity.__boxStore = boxStoreForEntities;

        return __assignedId;
    }

    public static final class BroadcastPersonCursorFactory implements CursorFactory<BroadcastPerson> {
        @Override
        public Cursor<BroadcastPerson> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BroadcastPersonCursor(tx, cursor, boxStore);
        }
    }
}
