/*
 * Binds the Channel entity to the a_2 base class through the static entity info. It also exposes
 * an id accessor and query handles for names, group, image URL and user position.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class ChannelDao extends a_2 {
    public ChannelDao(f.a.l.s0.a_2 store, g.b.a_2<Channel> box, l.b.b.c.a_2<Channel> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<Channel> entityInfo = new Channel_();

    @Override
    public Long a(Object entity) {
        // Null-safe; the id is boxed with Long.valueOf before being returned.
        return entity != null ? Long.valueOf(((Channel) entity).getId()) : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        /**
         * Named _id, unlike the Id constants in the other DAOs, yet it points to Channel_.id.
         */
        public final static Property _id = Channel_.id;

        public final static Property ShortName = Channel_.shortName;

        public final static Property LongName = Channel_.longName;

        public final static Property ChannelGroup = Channel_.channelGroup;

        public final static Property ImageUrl = Channel_.imageUrl;

        public final static Property UserPosition = Channel_.userPosition;

    }

}
