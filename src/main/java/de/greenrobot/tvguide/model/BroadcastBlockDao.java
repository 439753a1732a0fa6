/*
 * Adapts the BroadcastBlock entity to the a_2 base class. The constructor passes the store, box
 * and cursor factory up together with the class-wide entity info. Method a yields an entity's key
 * for the base class, and Properties exposes query handles.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class BroadcastBlockDao extends a_2 {
    public BroadcastBlockDao(f.a.l.s0.a_2 store, g.b.a_2<BroadcastBlock> box, l.b.b.c.a_2<BroadcastBlock> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<BroadcastBlock> entityInfo = new BroadcastBlock_();

    @Override
    public Long a(Object entity) {
        // A null entity gives null; otherwise the key is wrapped by Long.valueOf.
        return entity != null ? Long.valueOf(((BroadcastBlock) entity).getKey()) : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        public final static Property Key = BroadcastBlock_.keyProperty;

        public final static Property ChannelId = BroadcastBlock_.channelIdProperty;

        public final static Property DayOfBroadcast = BroadcastBlock_.dayOfBroadcastProperty;

        public final static Property Hash = BroadcastBlock_.hashProperty;

    }

}
