/*
 * Adapts the MyBroadcast entity to the a_2 base class. Its constructor passes the static
 * MyBroadcast_ entity info up, and method a returns an entity's id. Properties lists query handles
 * for the broadcast data, notification settings, pending intent request code and broadcast id.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import l.b.b.a_2;

public class MyBroadcastDao extends a_2 {
    public MyBroadcastDao(f.a.l.s0.a_2 store, g.b.a_2<MyBroadcast> box, l.b.b.c.a_2<MyBroadcast> boxCursorFactory) {
        super(store, box, entityInfo, boxCursorFactory);
    }

    public static EntityInfo<MyBroadcast> entityInfo = new MyBroadcast_();

    @Override
    public Long a(Object entity) {
        // Null input returns null; otherwise getId() is returned without going through
        // Long.valueOf.
        return entity != null ? ((MyBroadcast) entity).getId() : null;
    }

    /**
     * Properties for general purpose where a Property reference is needed like in a {@link io.objectbox.query.QueryBuilder}.
     */
    public static class Properties {
        public final static Property Id = MyBroadcast_.idProperty;

        public final static Property BroadcastData = MyBroadcast_.broadcastDataProperty;

        public final static Property SecondsBeforeStart = MyBroadcast_.secondsBeforeStartProperty;

        public final static Property PendingIntentRequestCode = MyBroadcast_.pendingIntentRequestCodeProperty;

        public final static Property NotificationWithSound = MyBroadcast_.notificationWithSoundProperty;

        public final static Property NotificationSoundUri = MyBroadcast_.notificationSoundUriProperty;

        public final static Property BroadcastId = MyBroadcast_.broadcastIdProperty;

    }

}
