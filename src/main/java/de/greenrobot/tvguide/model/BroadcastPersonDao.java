/*
 * Ties the BroadcastPerson entity to the a_2 base class. The constructor supplies the shared
 * static entity info, method a reads a person's id, and Properties offers one query handle per
 * field referenced from BroadcastPerson_, including the BroadcastId value.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class BroadcastPersonDao extends a_2 {
    public BroadcastPersonDao(f.a.l.s0.a_2 store, g.b.a_2<BroadcastPerson> box, l.b.b.c.a_2<BroadcastPerson> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<BroadcastPerson> entityInfo = new BroadcastPerson_();

    @Override
    public Long a(Object entity) {
        // Any non-null object that is not a BroadcastPerson makes the cast throw
        // ClassCastException.
        return entity != null ? ((BroadcastPerson) entity).getId() : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        /**
         * A field renamed in BroadcastPerson_ must be renamed here too, since each constant reads
         * that field directly.
         */
        public final static Property Id = BroadcastPerson_.id;

        public final static Property Function = BroadcastPerson_.function;

        public final static Property Name = BroadcastPerson_.name;

        public final static Property Role = BroadcastPerson_.role;

        public final static Property Actor = BroadcastPerson_.actor;

        public final static Property ImageUrl = BroadcastPerson_.imageUrl;

        public final static Property ThumbnailUrl = BroadcastPerson_.thumbnailUrl;

        public final static Property TmdbId = BroadcastPerson_.tmdbId;

        public final static Property BroadcastId = BroadcastPerson_.broadcastId;

    }

}
