package de.greenrobot.tvguide.model;

import h.a.h.b;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "Broadcast".
 */
public final class Broadcast_ implements EntityInfo<Broadcast> {

    /**
     * These must be declared before the Property fields, which read INSTANCE during static
     * initialization in text order.
     */
    public static final h.a.h.a<Broadcast> __CURSOR_FACTORY = new BroadcastCursor.BroadcastCursorFactory();

    public final static BroadcastIdGetter __ID_GETTER = new BroadcastIdGetter();

    public static final Broadcast_ INSTANCE = new Broadcast_();

    /**
     * begin, end, channelId and genreId are boxed types, so each may be null.
     */
    public static final Property<Broadcast> id = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<Broadcast> title = new Property<>(INSTANCE, 1, 2, String.class, "title");
    public static final Property<Broadcast> begin = new Property<>(INSTANCE, 2, 3, Long.class, "begin");
    public static final Property<Broadcast> end = new Property<>(INSTANCE, 3, 4, Long.class, "end");
    public static final Property<Broadcast> channelId = new Property<>(INSTANCE, 4, 5, Integer.class, "channelId");
    public static final Property<Broadcast> genreId = new Property<>(INSTANCE, 5, 6, Integer.class, "genreId");
    public static final Property<Broadcast> primaryImage = new Property<>(INSTANCE, 6, 7, String.class, "primaryImage");

    /**
     * The order matches the second constructor argument, 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Broadcast>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            begin,
            end,
            channelId,
            genreId,
            primaryImage
    };

    @Override
    public Property<Broadcast>[] v() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b<Broadcast> n() {
        return __ID_GETTER;
    }

    @Override
    public h.a.h.a<Broadcast> l() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String h() {
        return "Broadcast";
    }

    @Override
    public Class<Broadcast> w() {
        return Broadcast.class;
    }

    @Override
    public int s() {
        return 1;
    }

    @Override
    public String r() {
        return "Broadcast";
    }

    /**
     * A null id maps to 0 rather than failing on unboxing.
     */
    public static final class BroadcastIdGetter implements b<Broadcast> {
        @Override
        public long a(Broadcast object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
