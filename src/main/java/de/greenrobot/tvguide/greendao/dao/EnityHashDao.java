package de.greenrobot.tvguide.greendao.dao;

import android.database.Cursor;

import g.a.j.q0.database.DaoSession;
import g.a.j.q0.entity.ChannelListRecord;

import g.a.e.a;
import g.a.e.c_2;

/** 
 * DAO for table "ENITY_HASH".
*/
public class EnityHashDao extends a {

    public static final String TABLENAME = "ENITY_HASH";

    /**
     * Properties of entity ChannelListRecord.
     */
    public static class Properties {
        /**
         * The String key is the primary key, and sha1 is stored as a blob.
         */
        public final static c_2 Key = new c_2(0, String.class, "key", true, "KEY");
        public final static c_2 Sha1 = new c_2(1, byte[].class, "sha1", false, "SHA1");
    };


    public EnityHashDao(g.a.e.e.a config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public Object f(Cursor cursor, int offset) {
        // Returns the String key from the first column.
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Object e(Cursor cursor, int offset) {
        ChannelListRecord channelListRecord = new ChannelListRecord( //
            cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // sha1
        );
        return channelListRecord;
    }
    
}
