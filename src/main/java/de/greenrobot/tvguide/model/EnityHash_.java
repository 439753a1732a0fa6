package de.greenrobot.tvguide.model;

import h.a.h.a;
import h.a.h.b;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "EnityHash".
 */
public final class EnityHash_ implements EntityInfo<EnityHash> {

    public static final a<EnityHash> cursorFactory = new EnityHashCursor.CursorFactory();

    public static final IdGetter idGetter = new IdGetter();

    /**
     * Must precede keyProperty and sha1Property, because they take instance at static
     * initialisation.
     */
    public final static EnityHash_ instance = new EnityHash_();

    /**
     * key is a primitive long marked as the id, so unlike DetailedBroadcast there is no null case.
     * IdGetter returns it as is, and an unset key reads as 0.
     */
    public static final Property<EnityHash> keyProperty = new Property<>(instance, 0, 1, long.class, "key", true, "key");
    public static final Property<EnityHash> sha1Property = new Property<>(instance, 1, 2, byte[].class, "sha1");

    @SuppressWarnings("unchecked")
    public static final Property<EnityHash>[] allProperties = new Property[]{
            keyProperty,
            sha1Property
    };

    @Override
    public a<EnityHash> l() {
        return cursorFactory;
    }

    @Override
    public b<EnityHash> n() {
        return idGetter;
    }

    @Override
    public Property<EnityHash>[] v() {
        return allProperties;
    }

    @Override
    public Class<EnityHash> w() {
        return EnityHash.class;
    }

    @Override
    public String h() {
        return "EnityHash";
    }

    @Override
    public String r() {
        return "EnityHash";
    }

    @Override
    public int s() {
        return 7;
    }

    /**
     * Returns key directly, with no null mapping needed.
     */
    public static final class IdGetter implements b {
        @Override
        public long a(Object object) {
            return ((EnityHash) object).getKey();
        }
    }

}
