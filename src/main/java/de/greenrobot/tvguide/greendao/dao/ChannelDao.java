package de.greenrobot.tvguide.greendao.dao;

import android.database.Cursor;

import de.greenrobot.tvguide.model.Channel;

import g.a.j.q0.database.DaoSession;

import g.a.e.a;
import g.a.e.c_2;

/** 
 * DAO for table "CHANNEL".
*/
public class ChannelDao extends a {

    public static final String TABLENAME = "CHANNEL";

    /**
     * Properties of entity Channel.
     */
    public static class Properties {
        /**
         * Index order 0 to 5 must match the cursor offsets read in e(). _id is a primitive long,
         * so it is never null.
         */
        public final static c_2 _id = new c_2(0, long.class, "_id", true, "_id");
        public final static c_2 ShortName = new c_2(1, String.class, "shortName", false, "SHORT_NAME");
        public final static c_2 LongName = new c_2(2, String.class, "longName", false, "LONG_NAME");
        public final static c_2 ChannelGroup = new c_2(3, String.class, "channelGroup", false, "CHANNEL_GROUP");
        public final static c_2 ImageUrl = new c_2(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static c_2 UserPosition = new c_2(5, Integer.class, "userPosition", false, "USER_POSITION");
    };


    public ChannelDao(g.a.e.e.a config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public Object f(Cursor cursor, int offset) {
        // The key is read from the first column of the row. offset is where this entity's columns
        // start in the cursor.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Object e(Cursor cursor, int offset) {
        // Every column except _id may be NULL. userPosition stays a nullable Integer.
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
    
}
