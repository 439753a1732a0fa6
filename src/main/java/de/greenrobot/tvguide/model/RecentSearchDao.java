/*
 * Links the RecentSearch entity, a search term with a last-used value, to the a_2 base class; its
 * Properties handles let queries filter or order on SearchTerm and LastUsed.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class RecentSearchDao extends a_2 {
    public RecentSearchDao(f.a.l.s0.a_2 store, g.b.a_2<RecentSearch> box, l.b.b.c.a_2<RecentSearch> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<RecentSearch> entityInfo = new RecentSearch_();

    @Override
    public Long a(Object entity) {
        // Null entity gives null; otherwise getId() is passed through unchanged.
        return entity != null ? ((RecentSearch) entity).getId() : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        public final static Property Id = RecentSearch_.idProperty;

        public final static Property SearchTerm = RecentSearch_.searchTermProperty;

        public final static Property LastUsed = RecentSearch_.lastUsedProperty;

    }

}
