/*
 * Reads rows of the legacy MY_BROADCAST table into MyBroadcast objects: an id, a broadcast blob, a
 * seconds-before-start value, a request code and the sound settings. readKey and readEntity map
 * six cursor columns starting at the given offset. Every write, refresh and key hook throws
 * UnsupportedOperationException.
 */
package de.greenrobot.tvguide.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.tvguide.model.MyBroadcast;

import g.a.j.q0.database.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_BROADCAST".
*/
public class MyBroadcastDao extends AbstractDao<MyBroadcast, Long> {

    public static final String TABLENAME = "MY_BROADCAST";

    /**
     * Properties of entity MyBroadcast.
     */
    public static class Properties {
        /**
         * The id is a nullable Long in column _id. The indexes must match the offsets read in readEntity().
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BroadcastData = new Property(1, byte[].class, "broadcastData", false, "BROADCAST_DATA");
        public final static Property SecondsBeforeStart = new Property(2, Integer.class, "secondsBeforeStart", false, "SECONDS_BEFORE_START");
        public final static Property PendingIntentRequestCode = new Property(3, Integer.class, "pendingIntentRequestCode", false, "PENDING_INTENT_REQUEST_CODE");
        /**
         * The only primitive property here, so this column is read as a number and never becomes
         * null.
         */
        public final static Property NotificationWithSound = new Property(4, boolean.class, "notificationWithSound", false, "NOTIFICATION_WITH_SOUND");
        public final static Property NotificationSoundUri = new Property(5, String.class, "notificationSoundUri", false, "NOTIFICATION_SOUND_URI");
    };


    public MyBroadcastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the CHANNEL key, this id is a nullable Long, so a NULL _id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public MyBroadcast readEntity(Cursor cursor, int offset) {
        // Every column except notificationWithSound is checked with isNull, so NULLs reach the
        // MyBroadcast constructor as null.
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

    // The legacy database is only read, by the migration to ObjectBox: the writing side of the DAO is refused.

    @Override
    protected void readEntity(Cursor cursor, MyBroadcast entity, int offset) {
        // Refreshing an existing MyBroadcast in place is refused as well.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected void bindValues(SQLiteStatement statement, MyBroadcast entity) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected Long updateKeyAfterInsert(MyBroadcast entity, long rowId) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected Long getKey(MyBroadcast entity) {
        // No key can be taken from an entity, so DAO calls that need one fail.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reported as not updateable, in line with the refused write hooks.
        return false;
    }

}
