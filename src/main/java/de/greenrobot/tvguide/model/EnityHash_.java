/*
 * Describes EnityHash to ObjectBox: two properties with key as the id property, a cursor factory
 * that yields EnityHashCursor, and an id getter that reads the key.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "EnityHash".
 */
public final class EnityHash_ implements EntityInfo<EnityHash> {

    public static final CursorFactory<EnityHash> cursorFactory = new EnityHashCursor.CursorFactory();

    public static final IdGetter idGetter = new IdGetter();

    public final static EnityHash_ instance = new EnityHash_();

    /**
     * The key is a primitive long, so unlike DetailedBroadcast there is no null id; an unset key
     * reads as 0.
     */
    public static final Property<EnityHash> keyProperty = new Property<>(instance, 0, 1, long.class, "key", true, "key");
    public static final Property<EnityHash> sha1Property = new Property<>(instance, 1, 2, byte[].class, "sha1");

    @SuppressWarnings("unchecked")
    public static final Property<EnityHash>[] allProperties = new Property[]{
            keyProperty,
            sha1Property
    };

    @Override
    public CursorFactory<EnityHash> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<EnityHash> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<EnityHash>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<EnityHash> getIdProperty() {
        // The id property here is key, not a field named id.
        return keyProperty;
    }

    @Override
    public Class<EnityHash> getEntityClass() {
        return EnityHash.class;
    }

    @Override
    public String getEntityName() {
        return "EnityHash";
    }

    @Override
    public String getDbName() {
        return "EnityHash";
    }

    @Override
    public int getEntityId() {
        // Entity id 7 must differ from the other entities' ids, such as the 6 used by
        // DetailedBroadcast_.
        return 7;
    }

    /**
     * Returns the key unchanged; no null handling is needed because the field is primitive.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter {
        @Override
        public long getId(Object object) {
            return ((EnityHash) object).getKey();
        }
    }

}
