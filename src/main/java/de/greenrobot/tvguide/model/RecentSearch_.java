package de.greenrobot.tvguide.model;

import h.a.h.b;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

public final class RecentSearch_ implements EntityInfo<RecentSearch> {

        public static final h.a.h.a<RecentSearch> cursorFactory = new RecentSearchCursor.CursorFactory();

        public static final IdGetter idGetter = new IdGetter();

        /**
         * instance must stay above the Property fields, since each is built with it and static
         * fields initialize in textual order.
         */
        public static final RecentSearch_ instance = new RecentSearch_();
        /**
         * Property ids 1 to 3 are the ones RecentSearchCursor reads through .id.
         */
        public static final Property<RecentSearch> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
        public static final Property<RecentSearch> searchTermProperty = new Property<>(instance, 1, 2, String.class, "searchTerm");
        public static final Property<RecentSearch> lastUsedProperty = new Property<>(instance, 2, 3, Date.class, "lastUsed");
        /**
         * Keep this order in line with the second constructor argument of each property.
         */
        public final static Property<RecentSearch>[] properties = new Property[]{
                idProperty,
            searchTermProperty,
            lastUsedProperty
        };
        

        @Override
    public Class<RecentSearch> w() {
        return RecentSearch.class;
    }

    @Override
    public String h() {
        return "RecentSearch";
    }

    @Override
    public int s() {
        return 9;
    }
    @Override
    public String r() {
        return "RecentSearch";
    }

    @Override
    public Property<RecentSearch>[] v() {
        return properties;
    }

    @Override
    public b<RecentSearch> n() {
        return idGetter;
    }

    @Override
    public h.a.h.a<RecentSearch> l() {
        return cursorFactory;
    }
    
    /**
     * Maps a null id to 0, the same rule as RecentSearchCursor.k.
     */
    public static final class IdGetter implements b<RecentSearch> {
        @Override
        public long a(RecentSearch object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
