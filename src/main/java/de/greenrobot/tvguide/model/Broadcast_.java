/*
 * Describes the Broadcast entity to ObjectBox: seven properties with ordinals 0 to 6 and ids 1 to
 * 7, the id property, a cursor factory taken from BroadcastCursor, and its name and class. Each
 * override returns one of the static objects built here, so every caller shares the same
 * instances.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "Broadcast".
 */
public final class Broadcast_ implements EntityInfo<Broadcast> {

    public static final CursorFactory<Broadcast> __CURSOR_FACTORY = new BroadcastCursor.CursorFactory();

    public final static BroadcastIdGetter __ID_GETTER = new BroadcastIdGetter();

    /**
     * Declared before the properties because each Property takes INSTANCE and static fields
     * initialize in textual order.
     */
    public static final Broadcast_ INSTANCE = new Broadcast_();

    public static final Property<Broadcast> id = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<Broadcast> title = new Property<>(INSTANCE, 1, 2, String.class, "title");
    public static final Property<Broadcast> begin = new Property<>(INSTANCE, 2, 3, Long.class, "begin");
    public static final Property<Broadcast> end = new Property<>(INSTANCE, 3, 4, Long.class, "end");
    public static final Property<Broadcast> channelId = new Property<>(INSTANCE, 4, 5, Integer.class, "channelId");
    public static final Property<Broadcast> genreId = new Property<>(INSTANCE, 5, 6, Integer.class, "genreId");
    public static final Property<Broadcast> primaryImage = new Property<>(INSTANCE, 6, 7, String.class, "primaryImage");

    /**
     * Order matches the ordinal given to each property.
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
    public Property<Broadcast>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Broadcast> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<Broadcast> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Broadcast> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "Broadcast";
    }

    @Override
    public Class<Broadcast> getEntityClass() {
        return Broadcast.class;
    }

    @Override
    public int getEntityId() {
        // A constant that differs from the ids in BroadcastPerson_ (4) and Channel_ (5).
        return 1;
    }

    @Override
    public String getDbName() {
        return "Broadcast";
    }

    public static final class BroadcastIdGetter implements IdGetter<Broadcast> {
        @Override
        public long getId(Broadcast object) {
            // Unboxes the nullable id, turning null into 0; e.g. a Broadcast with no id yields 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
