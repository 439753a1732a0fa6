/*
 * Builds a database named tvguide by hand from greenDAO DAO classes, stamps it with version 27 and
 * closes it, then reopens it through LegacyDbHelper and reads each table with a DaoSession. table
 * is the shared builder: DaoConfig supplies each DAO's table name and column list, the table is
 * created with those columns in that order, and each values array is inserted by position. The
 * assertions then check that values land in the entity fields their position implies.
 */
package de.greenrobot.tvguide.greendao.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.LegacyDbHelper;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;
import g.a.j.q0.database.DaoSession;
import g.a.j.q0.entity.ChannelListRecord;

/** The legacy SQLite database "tvguide" (schema version 27) read as the migration reads it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDaoTest {

    /** A legacy table made from its DAO's properties, with one row per values array (LegacyMigrationTest uses it too). */
    public static void table(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> dao, Object[]... rows) {
        // Each row's values line up with allColumns by position, so arrays must follow the DAO's
        // column order.
        DaoConfig config = new DaoConfig(db, dao);
        // No types or keys are declared, so SQLite keeps each value with the type it was bound
        // with.
        db.execSQL("CREATE TABLE " + config.tablename + " (" + String.join(",", config.allColumns) + ")");
        for (Object[] row : rows) {
            db.execSQL(SqlUtils.createSqlInsert("INSERT INTO ", config.tablename, config.allColumns), row);
        }
    }

    @Test
    public void legacyRowsAreReadThroughTheDaos() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = context.openOrCreateDatabase("tvguide", Context.MODE_PRIVATE, null);
        table(db, ChannelDao.class, new Object[]{7, "ARD", "Das Erste", "Hauptsender", null, null},
                new Object[]{8, "ZDF", null, "Hauptsender", "zdf.svg", 2});
        table(db, EnityHashDao.class, new Object[]{"channelList", new byte[]{9, 8}});
        table(db, MyBroadcastDao.class, new Object[]{12, new byte[]{1}, 300, 4, 1, "ring"});
        // The stamped version is what the helper sees when it opens the file; close releases the
        // file before the helper opens it again.
        db.setVersion(27);
        db.close();

        LegacyDbHelper helper = new LegacyDbHelper(context);
        SQLiteDatabase legacy = helper.getWritableDatabase();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        configs.put(ChannelDao.class, new DaoConfig(legacy, ChannelDao.class));
        configs.put(EnityHashDao.class, new DaoConfig(legacy, EnityHashDao.class));
        configs.put(MyBroadcastDao.class, new DaoConfig(legacy, MyBroadcastDao.class));
        // Each DaoConfig is bound to the helper's connection; Session scope caches loaded entities
        // for this session.
        DaoSession session = new DaoSession(legacy, IdentityScopeType.Session, configs);

        List<Channel> channels = session.channelDao.loadAll();
        ChannelListRecord record = session.hashDao.load("channelList");
        // Only one favourite row was inserted, so index 0 is it.
        MyBroadcast favourite = session.broadcastDao.loadAll().get(0);
        helper.close();

        assertEquals(2, channels.size());
        assertEquals("Das Erste", channels.get(0).getLongName());
        assertNull(channels.get(0).getUserPosition());
        // The last column, 2 in the second channel row, is read as the user position, while null
        // in the first row stays null.
        assertEquals(2, (int) channels.get(1).getUserPosition());
        assertArrayEquals(new byte[]{9, 8}, record.hash);
        assertEquals(12L, (long) favourite.getId());
        assertEquals(300, (int) favourite.getSecondsBeforeStart());
        // The integer 1 in the fifth column reads as true.
        assertTrue(favourite.isNotificationWithSound());
        assertEquals("ring", favourite.getNotificationSoundUri());
    }
}
