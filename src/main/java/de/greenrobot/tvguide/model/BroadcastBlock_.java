/*
 * Describes BroadcastBlock to ObjectBox: its four properties with key as the id property, its
 * names, entity id 2, the IdGetter that reads the key, and the factory that builds
 * BroadcastBlockCursor.
 */
package de.greenrobot.tvguide.model;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class BroadcastBlock_ implements EntityInfo<BroadcastBlock> {
    public static final CursorFactory<BroadcastBlock> cursorFactory = new BroadcastBlockCursor.CursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    /**
     * INSTANCE must be created before the properties below, which receive it as owner. Static
     * fields initialize in source order, so moving it later would hand them null.
     */
    public static final BroadcastBlock_ INSTANCE = new BroadcastBlock_();
    /**
     * The two numbers are the property's index and its id. The id is the column number
     * BroadcastBlockCursor writes, giving key 1, channelId 2, dayOfBroadcast 3 and hash 4.
     */
    public static final Property<BroadcastBlock> keyProperty = new Property<>(INSTANCE, 0, 1, long.class, "key", true, "key");
    public static final Property<BroadcastBlock> channelIdProperty = new Property<>(INSTANCE, 1, 2, int.class, "channelId");
    public static final Property<BroadcastBlock> dayOfBroadcastProperty = new Property<>(INSTANCE, 2, 3, int.class, "dayOfBroadcast");
    public static final Property<BroadcastBlock> hashProperty = new Property<>(INSTANCE, 3, 4, int.class, "hash");
    public static final Property<BroadcastBlock>[] allProperties = new Property[]{
            keyProperty, channelIdProperty, dayOfBroadcastProperty, hashProperty
    };

    @Override
    public Property<BroadcastBlock>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<BroadcastBlock> getIdProperty() {
        return keyProperty;
    }

    @Override
    public Class<BroadcastBlock> getEntityClass() {
        return BroadcastBlock.class;
    }

    @Override
    public String getEntityName() {
        return "BroadcastBlock";
    }

    @Override
    public String getDbName() {
        return "BroadcastBlock";
    }

    @Override
    public io.objectbox.internal.IdGetter<BroadcastBlock> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<BroadcastBlock> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    /**
     * Returns the key directly; as a primitive long it is never null.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter {
        @Override
        public long getId(Object entity) {
            return ((BroadcastBlock) entity).getKey();
        }
    }

}
