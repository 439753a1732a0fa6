/*
 * Describes the RecentSearch entity to ObjectBox: three properties with their ordinals and ids,
 * the id property and getter, and the factory for RecentSearchCursor. RecentSearchCursor takes
 * searchTermId and lastUsedId from these fields, so the ids here fix the id each value is written
 * under when a search is stored.
 */
package de.greenrobot.tvguide.model;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class RecentSearch_ implements EntityInfo<RecentSearch> {

        public static final CursorFactory<RecentSearch> cursorFactory = new RecentSearchCursor.CursorFactory();

        public static final IdGetter idGetter = new IdGetter();

        /**
         * Must come before the property fields, because they are initialised in declaration order
         * and each one takes this instance.
         */
        public static final RecentSearch_ instance = new RecentSearch_();
        public static final Property<RecentSearch> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
        public static final Property<RecentSearch> searchTermProperty = new Property<>(instance, 1, 2, String.class, "searchTerm");
        /**
         * Typed as Date, while RecentSearchCursor writes its value as getTime() milliseconds in a
         * long slot.
         */
        public static final Property<RecentSearch> lastUsedProperty = new Property<>(instance, 2, 3, Date.class, "lastUsed");
        public final static Property<RecentSearch>[] properties = new Property[]{
                idProperty,
            searchTermProperty,
            lastUsedProperty
        };
        

        @Override
    public Class<RecentSearch> getEntityClass() {
        return RecentSearch.class;
    }

    @Override
    public String getEntityName() {
        return "RecentSearch";
    }

    @Override
    public int getEntityId() {
        return 9;
    }
    @Override
    public String getDbName() {
        return "RecentSearch";
    }

    @Override
    public Property<RecentSearch>[] getAllProperties() {
        return properties;
    }

    @Override
    public Property<RecentSearch> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<RecentSearch> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<RecentSearch> getCursorFactory() {
        return cursorFactory;
    }
    
    public static final class IdGetter implements io.objectbox.internal.IdGetter<RecentSearch> {
        @Override
        public long getId(RecentSearch object) {
            // A search that has not been stored yet has a null id and is reported as 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
