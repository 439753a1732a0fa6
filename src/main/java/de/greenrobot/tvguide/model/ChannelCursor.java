/*
 * Writes Channel entities into the ObjectBox store. put passes the four string fields in a first
 * collect call flagged 1. It then passes the id and userPosition in a second call flagged 2, which
 * returns the id the store assigned, and writes that id back to the entity. The nested factory
 * builds this cursor for a transaction.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "Channel" entity.
 *
 */
public final class ChannelCursor extends Cursor<Channel> {
    public static final Channel_.ChannelIdGetter ID_GETTER = Channel_.__ID_GETTER;

    public final static int __ID_shortName = Channel_.shortName.id;
    public final static int __ID_longName = Channel_.longName.id;
    public final static int __ID_channelGroup = Channel_.channelGroup.id;
    public final static int __ID_imageUrl = Channel_.imageUrl.id;
    public final static int __ID_userPosition = Channel_.userPosition.id;

    public ChannelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Channel_.INSTANCE, boxStore);
    }

    @Override
    public long getId(Channel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity.
     */
    @Override
    public long put(Channel entity) {
        String shortName = entity.getShortName();
        // A slot id of 0 tells the store to skip the value, so null strings are left out rather
        // than written.
        int __id2 = shortName != null ? __ID_shortName : 0;
        String longName = entity.getLongName();
        int __id3 = longName != null ? __ID_longName : 0;
        String channelGroup = entity.getChannelGroup();
        int __id4 = channelGroup != null ? __ID_channelGroup : 0;
        String imageUrl = entity.getImageUrl();
        int __id5 = imageUrl != null ? __ID_imageUrl : 0;

        collect400000(cursor, 0, 1,
                __id2, shortName,
                __id3, longName,
                __id4, channelGroup,
                __id5, imageUrl);


        Integer userPosition = entity.getUserPosition();
        int __id6 = userPosition != null ? __ID_userPosition : 0;


        // The primitive id is passed as is, so a Channel still at 0 gets a new id; userPosition is
        // unboxed only when non-null, otherwise 0 sits in an unused slot.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __id6, __id6 != 0 ? userPosition : 0, 0, 0, 0, 0, 0, 0);


        // Storing the assigned id on the object lets a later put of the same Channel update it
        // instead of inserting a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class ChannelCursorFactory implements CursorFactory<Channel> {
        @Override
        public Cursor<Channel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChannelCursor(tx, cursor, boxStore);
        }
    }
}
