/*
 * Connects the Broadcast entity to the a_2 base class, so lookups and queries on broadcasts run
 * through the shared base logic with Broadcast_ as the entity description.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class BroadcastDao extends a_2 {
    public BroadcastDao(f.a.l.s0.a_2 store, g.b.a_2<Broadcast> box, l.b.b.c.a_2<Broadcast> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    /**
     * Static, so it is set when the class loads and is ready before any constructor hands it to
     * super.
     */
    public static EntityInfo<Broadcast> entityInfo = new Broadcast_();

    @Override
    public Long a(Object entity) {
        // Passes getId() through as is, unlike BroadcastBlockDao, which wraps its key with
        // Long.valueOf; null input gives null.
        return entity != null ? ((Broadcast) entity).getId() : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        public final static Property Id = Broadcast_.id;

        public final static Property Title = Broadcast_.title;

        public final static Property Begin = Broadcast_.begin;

        public final static Property End = Broadcast_.end;

        public final static Property ChannelId = Broadcast_.channelId;

        public final static Property GenreId = Broadcast_.genreId;

        public final static Property PrimaryImage = Broadcast_.primaryImage;

    }

}
