/*
 * Wires the BroadcastImage entity into the a_2 base class. One static entity info goes to every
 * instance's super call, method a supplies an image's id, and the Properties constants let callers
 * build query conditions on an image's fields.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class BroadcastImageDao extends a_2 {
    public BroadcastImageDao(f.a.l.s0.a_2 store, g.b.a_2<BroadcastImage> box, l.b.b.c.a_2<BroadcastImage> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<BroadcastImage> entityInfo = new BroadcastImage_();

    @Override
    public Long a(Object entity) {
        // Returns null for a null entity instead of calling getId on it.
        return entity != null ? ((BroadcastImage) entity).getId() : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        /**
         * Each constant is the same object as the matching BroadcastImage_ field, so either
         * reference can be used in a query.
         */
        public final static Property Id = BroadcastImage_.idProperty;

        public final static Property Url = BroadcastImage_.urlProperty;

        public final static Property Width = BroadcastImage_.widthProperty;

        public final static Property Height = BroadcastImage_.heightProperty;

        public final static Property DmbId = BroadcastImage_.dmbIdProperty;

        public final static Property Caption = BroadcastImage_.captionProperty;

        public final static Property Copyright = BroadcastImage_.copyrightProperty;

        public final static Property BroadcastId = BroadcastImage_.broadcastIdProperty;

    }

}
