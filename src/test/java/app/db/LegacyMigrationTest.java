/*
 * Checks that an app updated from an older build moves its SQLite data into ObjectBox during
 * startup. LegacyApp writes a channel, a hash entry and a user broadcast into the "tvguide"
 * database and marks it as schema version 27. Only after that does it call super.onCreate, so
 * App's init finds the old rows when it starts. The test then waits for initialization and reads
 * the result back through App's boxes, its user broadcast manager and the MIGRATED_TO_OBJECTBOX
 * preference.
 */
package app.db;

import static de.greenrobot.tvguide.greendao.dao.LegacyDaoTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.TestApp;
import de.greenrobot.tvguide.greendao.dao.ChannelDao;
import de.greenrobot.tvguide.greendao.dao.EnityHashDao;
import de.greenrobot.tvguide.greendao.dao.MyBroadcastDao;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.EnityHash;
import de.greenrobot.tvguide.transfer.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An update from the SQLite version: App's init moves the channels, their hash and the favourites into ObjectBox, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LegacyMigrationTest.LegacyApp.class)
public class LegacyMigrationTest {

    /** The app as the SQLite version left it: the "tvguide" database (schema version 27) before the new version starts. */
    public static class LegacyApp extends TestApp {
        @Override
        public void onCreate() {
            // The rows must exist before super.onCreate runs, because App's init reads them from
            // this database.
            SQLiteDatabase db = openOrCreateDatabase("tvguide", MODE_PRIVATE, null);
            // Each Object array is one row, given in the column order LegacyDaoTest.table uses for
            // that DAO. Channel id 7 is the id the broadcast below points to through
            // setChannelId(7).
            table(db, ChannelDao.class, new Object[]{7, "ARTE", "Arte", "Öffentlich-rechtliche", null, 0});
            table(db, EnityHashDao.class, new Object[]{"channelList", new byte[]{1, 2, 3}});
            long now = System.currentTimeMillis();
            // The broadcast is stored as the serialized bytes of a BroadcastTO. It begins now and
            // ends 3,600,000 ms (one hour) later, so it lies around the test's current time.
            byte[] broadcast = Model.BroadcastTO.newBuilder().setId(4711).setTitle("Tatort").setBegin(now)
                    .setEnd(now + 3_600_000L).setChannelId(7).build().toByteArray();
            // The row's key 4711 is the same id the serialized broadcast carries.
            table(db, MyBroadcastDao.class, new Object[]{4711, broadcast, -1, null, 0, null});
            // The database is closed before App's init runs, so init opens it afresh.
            db.setVersion(27);
            db.close();
            super.onCreate();
        }
    }

    @Test
    public void startMigratesTheSqliteData() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Migration happens during App's init, so every assertion below waits for it to finish.
        app.waitUntilInitialized();

        Channel channel = app.getBoxStore().boxFor(Channel.class).get(7);
        assertEquals("Arte", channel.getLongName());
        assertEquals(Integer.valueOf(0), channel.getUserPosition());
        EnityHash hash = app.getBoxStore().boxFor(EnityHash.class).get(8071);
        // The migrated hash keeps all three bytes of the seeded blob.
        assertEquals(3, hash.getSha1().length);
        assertEquals("Tatort", app.getUserBroadcastManager().userBroadcasts.get(0).getBroadcast().getTitle());
        assertTrue(app.getPreferences().getBoolean("MIGRATED_TO_OBJECTBOX", false));
    }
}
