/*
 * Describes the Channel entity to ObjectBox: six properties, the _id id property, the cursor
 * factory, names and the id getter. Static fields initialize top to bottom. The factory and id
 * getter therefore exist before ChannelCursor reads __ID_GETTER, and INSTANCE exists before the
 * Property objects that take it.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "Channel".
 */
public final class Channel_ implements EntityInfo<Channel> {

    public static final CursorFactory<Channel> __CURSOR_FACTORY = new ChannelCursor.ChannelCursorFactory();

    public final static ChannelIdGetter __ID_GETTER = new ChannelIdGetter();

    public static final Channel_ INSTANCE = new Channel_();

    /**
     * The field is named id but maps to the _id member and name, with ordinal 0 and property id 1.
     */
    public static final Property<Channel> id = new Property<>(INSTANCE, 0, 1, long.class, "_id", true, "_id");
    public static final Property<Channel> shortName = new Property<>(INSTANCE, 1, 2, String.class, "shortName");
    public static final Property<Channel> longName = new Property<>(INSTANCE, 2, 3, String.class, "longName");
    public static final Property<Channel> channelGroup = new Property<>(INSTANCE, 3, 4, String.class, "channelGroup");
    public static final Property<Channel> imageUrl = new Property<>(INSTANCE, 4, 5, String.class, "imageUrl");
    /**
     * The boxed Integer type matches the nullable userPosition member, whose null ChannelCursor
     * leaves out.
     */
    public static final Property<Channel> userPosition = new Property<>(INSTANCE, 5, 6, Integer.class, "userPosition");

    @SuppressWarnings("unchecked")
    public static final Property<Channel>[] __ALL_PROPERTIES = new Property[]{
            id,
            shortName,
            longName,
            channelGroup,
            imageUrl,
            userPosition
    };

    @Override
    public Property<Channel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Channel> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<Channel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Channel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "Channel";
    }

    @Override
    public Class<Channel> getEntityClass() {
        return Channel.class;
    }

    @Override
    public int getEntityId() {
        // A constant that differs from the ids in Broadcast_ (1) and BroadcastPerson_ (4).
        return 5;
    }

    @Override
    public String getDbName() {
        return "Channel";
    }

    public static final class ChannelIdGetter implements IdGetter<Channel> {
        @Override
        public long getId(Channel object) {
            // Channel's id is a primitive long, so no null mapping is needed; 0 means the channel
            // has no assigned id yet.
            return object.getId();
        }
    }

}
