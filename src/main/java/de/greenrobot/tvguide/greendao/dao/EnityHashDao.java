/*
 * Reads rows of the legacy ENITY_HASH table, a text KEY and an optional SHA1 blob, into
 * ChannelListRecord objects; as in the other DAOs here, every write and key hook throws.
 */
package de.greenrobot.tvguide.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import g.a.j.q0.database.DaoSession;
import g.a.j.q0.entity.ChannelListRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ENITY_HASH".
*/
public class EnityHashDao extends AbstractDao<ChannelListRecord, String> {

    public static final String TABLENAME = "ENITY_HASH";

    /**
     * Properties of entity ChannelListRecord.
     */
    public static class Properties {
        /**
         * The text primary key sits at cursor offset 0, and the blob follows at offset 1.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Sha1 = new Property(1, byte[].class, "sha1", false, "SHA1");
    };


    public EnityHashDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without a null check, because KEY is the primary key and is expected in every row.
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ChannelListRecord readEntity(Cursor cursor, int offset) {
        ChannelListRecord channelListRecord = new ChannelListRecord( //
            cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // sha1
        );
        return channelListRecord;
    }

    // The legacy database is only read, by the migration to ObjectBox: the writing side of the DAO is refused.

    @Override
    protected void readEntity(Cursor cursor, ChannelListRecord entity, int offset) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected void bindValues(SQLiteStatement statement, ChannelListRecord entity) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected String updateKeyAfterInsert(ChannelListRecord entity, long rowId) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected String getKey(ChannelListRecord entity) {
        // Extracting the key from a record is refused, so operations that need it fail.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Records are never updated through this DAO.
        return false;
    }

}
