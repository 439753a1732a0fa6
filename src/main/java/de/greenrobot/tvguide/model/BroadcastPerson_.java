/*
 * Describes the BroadcastPerson entity to ObjectBox: its nine properties and their ids, the id
 * property, the cursor factory, its names and the to-one relation to DetailedBroadcast. Static
 * fields initialize in the order written. The factory and id getter therefore exist before the
 * cursor class reads them, and INSTANCE exists before every Property and the RelationInfo that
 * take it. Each override returns one of these shared static objects or a constant.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "BroadcastPerson".
 */
public final class BroadcastPerson_ implements EntityInfo<BroadcastPerson> {

    public static final CursorFactory<BroadcastPerson> __CURSOR_FACTORY = new BroadcastPersonCursor.BroadcastPersonCursorFactory();

    public final static BroadcastPersonIdGetter __ID_GETTER = new BroadcastPersonIdGetter();

    /**
     * Must stay above the properties: static initializers run top to bottom, so a Property
     * declared earlier would receive a null INSTANCE.
     */
    public static final BroadcastPerson_ INSTANCE = new BroadcastPerson_();

    /**
     * Ordinals run 0 to 8 in declaration order and each property id is one higher;
     * BroadcastPersonCursor copies these ids into its __ID_ constants.
     */
    public static final Property<BroadcastPerson> id = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<BroadcastPerson> function = new Property<>(INSTANCE, 1, 2, String.class, "function");
    public static final Property<BroadcastPerson> name = new Property<>(INSTANCE, 2, 3, String.class, "name");
    public static final Property<BroadcastPerson> role = new Property<>(INSTANCE, 3, 4, String.class, "role");
    public static final Property<BroadcastPerson> actor = new Property<>(INSTANCE, 4, 5, boolean.class, "actor");
    public static final Property<BroadcastPerson> imageUrl = new Property<>(INSTANCE, 5, 6, String.class, "imageUrl");
    public static final Property<BroadcastPerson> thumbnailUrl = new Property<>(INSTANCE, 6, 7, String.class, "thumbnailUrl");
    public static final Property<BroadcastPerson> tmdbId = new Property<>(INSTANCE, 7, 8, Long.class, "tmdbId");
    public static final Property<BroadcastPerson> broadcastId = new Property<>(INSTANCE, 8, 9, long.class, "broadcastId", true);

    /**
     * Lists the properties in ordinal order, matching the declarations above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BroadcastPerson>[] __ALL_PROPERTIES = new Property[]{
            id,
            function,
            name,
            role,
            actor,
            imageUrl,
            thumbnailUrl,
            tmdbId,
            broadcastId
    };

    /**
     * Ties the broadcastId property to the DetailedBroadcast target; the getter hands the library
     * the entity's broadcast field so it can reach the to-one link.
     */
    public final static RelationInfo<BroadcastPerson, DetailedBroadcast> broadcast =
            new RelationInfo<>(INSTANCE, DetailedBroadcast_.instance,
                    broadcastId, new ToOneGetter<BroadcastPerson>() {
                        @Override
                        public ToOne<DetailedBroadcast> getToOne(BroadcastPerson entity) {
                            return entity.broadcast;
                        }
                    });

    @Override
    public Property<BroadcastPerson>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BroadcastPerson> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<BroadcastPerson> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BroadcastPerson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "BroadcastPerson";
    }

    @Override
    public Class<BroadcastPerson> getEntityClass() {
        return BroadcastPerson.class;
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getDbName() {
        return "BroadcastPerson";
    }

    public static final class BroadcastPersonIdGetter implements IdGetter<BroadcastPerson> {
        @Override
        public long getId(BroadcastPerson object) {
            // A null id, as on an entity not yet stored, is reported as 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
