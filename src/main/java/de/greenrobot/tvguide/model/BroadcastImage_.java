/*
 * Describes BroadcastImage to ObjectBox: its eight properties with id as the id property, entity
 * id 3, the IdGetter, the factory for BroadcastImageCursor and the to-one relation from
 * broadcastId to DetailedBroadcast. BroadcastImageCursor takes its column numbers from the
 * property ids here, and BroadcastImage builds its ToOne from broadcastRelation.
 */
package de.greenrobot.tvguide.model;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties of {@link BroadcastImage}.
 */
public final class BroadcastImage_ implements EntityInfo<BroadcastImage> {
    public static final CursorFactory<BroadcastImage> cursorFactory = new BroadcastImageCursor.CursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    /**
     * INSTANCE precedes the properties and the relation because they receive it as owner, and
     * static fields initialize in source order.
     */
    public static final BroadcastImage_ INSTANCE = new BroadcastImage_();
    /**
     * Index and id differ by one in each property: idProperty is index 0, id 1, and
     * broadcastIdProperty index 7, id 8. The id is the column number the cursor writes.
     */
    public static final Property<BroadcastImage> idProperty = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<BroadcastImage> urlProperty = new Property<>(INSTANCE, 1, 2, String.class, "url");
    public static final Property<BroadcastImage> widthProperty = new Property<>(INSTANCE, 2, 3, Integer.class, "width");
    public static final Property<BroadcastImage> heightProperty = new Property<>(INSTANCE, 3, 4, Integer.class, "height");
    public static final Property<BroadcastImage> dmbIdProperty = new Property<>(INSTANCE, 4, 5, Long.class, "dmbId");
    public static final Property<BroadcastImage> captionProperty = new Property<>(INSTANCE, 5, 6, String.class, "caption");
    public static final Property<BroadcastImage> copyrightProperty = new Property<>(INSTANCE, 6, 7, String.class, "copyright");
    public static final Property<BroadcastImage> broadcastIdProperty = new Property<>(INSTANCE, 7, 8, long.class, "broadcastId");
    public static final Property<BroadcastImage>[] allProperties = new Property[]{
            idProperty, urlProperty, widthProperty, heightProperty, dmbIdProperty, captionProperty, copyrightProperty, broadcastIdProperty
    };
    /**
     * The relation keeps its target id in broadcastIdProperty and reaches an entity's ToOne
     * through the getter, so the store can find the relation object on any BroadcastImage.
     */
    public static final RelationInfo<BroadcastImage, DetailedBroadcast> broadcastRelation = new RelationInfo<>(INSTANCE, DetailedBroadcast_.instance,
            broadcastIdProperty, new ToOneGetter() {
        @Override
        public ToOne getToOne(Object entity) {
            return ((BroadcastImage) entity).getBroadcast();
        }
    });

    @Override
    public Property<BroadcastImage>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<BroadcastImage> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<BroadcastImage> getEntityClass() {
        return BroadcastImage.class;
    }

    @Override
    public String getEntityName() {
        return "BroadcastImage";
    }

    @Override
    public String getDbName() {
        return "BroadcastImage";
    }

    @Override
    public io.objectbox.internal.IdGetter<BroadcastImage> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<BroadcastImage> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    /**
     * A null id maps to 0, the value ObjectBox uses for an entity not yet stored.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter {
        @Override
        public long getId(Object entity) {
            Long id = ((BroadcastImage) entity).getId();
            return id != null ? id : 0;
        }
    }

}
