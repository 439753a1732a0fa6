package de.greenrobot.tvguide.greendao.dao;

import android.database.Cursor;

import de.greenrobot.tvguide.model.MyBroadcast;

import g.a.j.q0.database.DaoSession;

import g.a.e.a;
import g.a.e.c_2;

/** 
 * DAO for table "MY_BROADCAST".
*/
public class MyBroadcastDao extends a {

    public static final String TABLENAME = "MY_BROADCAST";

    /**
     * Properties of entity MyBroadcast.
     */
    public static class Properties {
        /**
         * The id is a nullable Long in column _id. The indexes must match the offsets read in e().
         */
        public final static c_2 Id = new c_2(0, Long.class, "id", true, "_id");
        public final static c_2 BroadcastData = new c_2(1, byte[].class, "broadcastData", false, "BROADCAST_DATA");
        public final static c_2 SecondsBeforeStart = new c_2(2, Integer.class, "secondsBeforeStart", false, "SECONDS_BEFORE_START");
        public final static c_2 PendingIntentRequestCode = new c_2(3, Integer.class, "pendingIntentRequestCode", false, "PENDING_INTENT_REQUEST_CODE");
        public final static c_2 NotificationWithSound = new c_2(4, boolean.class, "notificationWithSound", false, "NOTIFICATION_WITH_SOUND");
        public final static c_2 NotificationSoundUri = new c_2(5, String.class, "notificationSoundUri", false, "NOTIFICATION_SOUND_URI");
    };


    public MyBroadcastDao(g.a.e.e.a config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public Object f(Cursor cursor, int offset) {
        // A NULL id gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Object e(Cursor cursor, int offset) {
        MyBroadcast myBroadcast = new MyBroadcast( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // broadcastData
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // secondsBeforeStart
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pendingIntentRequestCode
            cursor.getShort(offset + 4) != 0, // notificationWithSound
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // notificationSoundUri
        );
        return myBroadcast;
    }
    
}
