/*
 * Describes the MyBroadcast entity to ObjectBox: its seven properties with their ordinals and ids,
 * its id property and id getter, the factory that creates MyBroadcastCursor, and the to-one
 * relation to Broadcast held in broadcastId. MyBroadcastCursor reads its property ids from these
 * static fields, so the numbers here decide which id each value is written under.
 */
package de.greenrobot.tvguide.model;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class MyBroadcast_ implements EntityInfo<MyBroadcast> {

        public static final CursorFactory<MyBroadcast> cursorFactory = new MyBroadcastCursor.CursorFactory();

        public static final IdGetter idGetter = new IdGetter();

        /**
         * Declared before the properties because static fields initialise in textual order and
         * each Property receives instance. Moving this line below them would hand them null.
         */
        public static final MyBroadcast_ instance = new MyBroadcast_();
        public static final Property<MyBroadcast> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
        /**
         * The third argument is the property id that MyBroadcastCursor copies. For example, 2 here
         * becomes broadcastDataId and is sent with the byte array whenever that array is non-null.
         */
        public static final Property<MyBroadcast> broadcastDataProperty = new Property<>(instance, 1, 2, byte[].class, "broadcastData");
        public static final Property<MyBroadcast> secondsBeforeStartProperty = new Property<>(instance, 2, 3, Integer.class, "secondsBeforeStart");
        public static final Property<MyBroadcast> pendingIntentRequestCodeProperty = new Property<>(instance, 3, 4, Integer.class, "pendingIntentRequestCode");
        public static final Property<MyBroadcast> notificationWithSoundProperty = new Property<>(instance, 4, 5, boolean.class, "notificationWithSound");
        public static final Property<MyBroadcast> notificationSoundUriProperty = new Property<>(instance, 5, 6, String.class, "notificationSoundUri");
        public static final Property<MyBroadcast> broadcastIdProperty = new Property<>(instance, 6, 7, long.class, "broadcastId", true);
        /**
         * Listed in ordinal order, from 0 for id through 6 for broadcastId, matching the second
         * constructor argument of each property.
         */
        public final static Property<MyBroadcast>[] properties = new Property[]{
                idProperty,
                broadcastDataProperty,
            secondsBeforeStartProperty,
            pendingIntentRequestCodeProperty,
            notificationWithSoundProperty,
            notificationSoundUriProperty,
            broadcastIdProperty
        };
        
        // To-one relation to Broadcast, linked through broadcastId
        public final static RelationInfo<MyBroadcast, Broadcast> broadcastRelation = new RelationInfo<>(MyBroadcast_.instance, Broadcast_.INSTANCE, broadcastIdProperty,
            new ToOneGetter<MyBroadcast>() {
                @Override
                public ToOne<Broadcast> getToOne(MyBroadcast entity) {
                    return entity.broadcast;
                }
            });


    
    @Override
    public Class<MyBroadcast> getEntityClass() {
        return MyBroadcast.class;
    }

    @Override
    public String getEntityName() {
        return "MyBroadcast";
    }

    @Override
    public int getEntityId() {
        return 8;
    }
    @Override
    public String getDbName() {
        return "MyBroadcast";
    }

    @Override
    public Property<MyBroadcast>[] getAllProperties() {
        return properties;
    }

    @Override
    public Property<MyBroadcast> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<MyBroadcast> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<MyBroadcast> getCursorFactory() {
        return cursorFactory;
    }
    
    public static final class IdGetter implements io.objectbox.internal.IdGetter<MyBroadcast> {
        @Override
        public long getId(MyBroadcast object) {
            // An entity with a null id yields 0, the same rule that MyBroadcastCursor.getId
            // applies.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
