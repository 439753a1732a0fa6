/*
 * Describes CacheEntry to ObjectBox: its names, entity id 1, its seven properties with their
 * ordinals and ids, the id property, how ids are read, and the cursor factory. The store reads all
 * of this through the EntityInfo methods, and CacheEntryCursor caches property ids from the fields
 * here.
 */
package org.greenrobot.cache.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of {@link CacheEntry}; the ids are those of the model FileCache builds.
 */
public final class CacheEntry_ implements EntityInfo<CacheEntry> {

    /**
     * Nested classes are initialized separately, so creating the factory here does not run
     * CacheEntryCursor's static fields.
     */
    public static final CursorFactory<CacheEntry> __CURSOR_FACTORY = new CacheEntryCursor.Factory();

    public static final CacheEntryIdGetter __ID_GETTER = new CacheEntryIdGetter();

    /**
     * Must stay above the properties, which take it while the statics initialize in text order.
     */
    public static final CacheEntry_ __INSTANCE = new CacheEntry_();

    /**
     * Arguments are the entity info, the ordinal (0 to 6 down this list), the property id (1 to 7)
     * and the type. For id, true marks it as the id property. The ids must match the model
     * FileCache builds.
     */
    public static final Property<CacheEntry> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<CacheEntry> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<CacheEntry> timestampCreated = new Property<>(__INSTANCE, 2, 3, long.class, "timestampCreated");
    public static final Property<CacheEntry> timestampLastUsed = new Property<>(__INSTANCE, 3, 4, long.class, "timestampLastUsed");
    public static final Property<CacheEntry> timestampExpires = new Property<>(__INSTANCE, 4, 5, Long.class, "timestampExpires");
    public static final Property<CacheEntry> size = new Property<>(__INSTANCE, 5, 6, int.class, "size");
    public static final Property<CacheEntry> filename = new Property<>(__INSTANCE, 6, 7, String.class, "filename");

    /**
     * The array order follows the ordinals, so an entry at index i is the property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CacheEntry>[] __ALL_PROPERTIES = new Property[]{
            id, key, timestampCreated, timestampLastUsed, timestampExpires, size, filename
    };

    @Override
    public String getEntityName() {
        return "CacheEntry";
    }

    @Override
    public String getDbName() {
        return "CacheEntry";
    }

    @Override
    public Class<CacheEntry> getEntityClass() {
        return CacheEntry.class;
    }

    @Override
    public int getEntityId() {
        // Must agree with the entity id in that model, just as the property ids do.
        return 1;
    }

    @Override
    public Property<CacheEntry>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CacheEntry> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<CacheEntry> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CacheEntry> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through getId. CacheEntryCursor.getId returns this value, and it is 0 for an
     * entry not yet stored.
     */
    public static final class CacheEntryIdGetter implements IdGetter<CacheEntry> {
        @Override
        public long getId(CacheEntry object) {
            return object.getId();
        }
    }
}
