/*
 * Gives the EnityHash entity, a key paired with a Sha1 property, access to the a_2 base class
 * through the shared static entity info and a key accessor.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class EnityHashDao extends a_2 {
    public EnityHashDao(f.a.l.s0.a_2 store, g.b.a_2<EnityHash> box, l.b.b.c.a_2<EnityHash> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<EnityHash> entityInfo = new EnityHash_();

    @Override
    public Long a(Object entity) {
        // As in BroadcastBlockDao, the key is what method a returns, boxed through Long.valueOf;
        // null gives null.
        return entity != null ? Long.valueOf(((EnityHash) entity).getKey()) : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        public final static Property Key = EnityHash_.keyProperty;

        public final static Property Sha1 = EnityHash_.sha1Property;

    }

}
