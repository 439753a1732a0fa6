/*
 * Reads rows of the legacy CHANNEL table into Channel objects through greenDAO's AbstractDao.
 * readKey and readEntity take one cursor column per Property index, starting at an offset. The
 * hooks for writing, refreshing and extracting keys throw UnsupportedOperationException.
 */
package de.greenrobot.tvguide.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.tvguide.model.Channel;

import g.a.j.q0.database.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHANNEL".
*/
public class ChannelDao extends AbstractDao<Channel, Long> {

    public static final String TABLENAME = "CHANNEL";

    /**
     * Properties of entity Channel.
     */
    public static class Properties {
        /**
         * Index order 0 to 5 must match the cursor offsets read in readEntity(). _id is a primitive long,
         * so it is never null.
         */
        public final static Property _id = new Property(0, long.class, "_id", true, "_id");
        public final static Property ShortName = new Property(1, String.class, "shortName", false, "SHORT_NAME");
        public final static Property LongName = new Property(2, String.class, "longName", false, "LONG_NAME");
        public final static Property ChannelGroup = new Property(3, String.class, "channelGroup", false, "CHANNEL_GROUP");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property UserPosition = new Property(5, Integer.class, "userPosition", false, "USER_POSITION");
    };


    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Adding offset to each column index lets the mapping work wherever this table's columns
        // start in the cursor row.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first, so SQL NULL becomes Java null instead of an
        // empty or zero value; _id is read directly as the primitive key.
        Channel channel = new Channel( //
            cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shortName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // longName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channelGroup
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // userPosition
        );
        return channel;
    }

    // The legacy database is only read, by the migration to ObjectBox: the writing side of the DAO is refused.

    @Override
    protected void readEntity(Cursor cursor, Channel entity, int offset) {
        // Filling an existing Channel in place is refused too, so the constructor call above is
        // the only way entities get built.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Channel entity) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected Long updateKeyAfterInsert(Channel entity, long rowId) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected Long getKey(Channel entity) {
        // No key can be taken from an entity, so any DAO call that needs one fails with this
        // exception.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Entities are reported as not updateable, in line with the refused write hooks.
        return false;
    }

}
