package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.TestApp;
import de.greenrobot.tvguide.greendao.dao.ChannelDao;
import de.greenrobot.tvguide.greendao.dao.EnityHashDao;
import de.greenrobot.tvguide.greendao.dao.MyBroadcastDao;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.EnityHash;
import de.greenrobot.tvguide.transfer.Model;

import g.a.j.q0.database.DbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An update from the SQLite version: App's init moves the channels, their hash and the favourites into ObjectBox, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LegacyMigrationTest.LegacyApp.class)
public class LegacyMigrationTest {

    /** The app as the SQLite version left it: the "tvguide" database in its greenDAO schema (version 27) before the new version starts. */
    public static class LegacyApp extends TestApp {
        @Override
        public void onCreate() {
            SQLiteDatabase db = new DbOpenHelper(this, "tvguide", null) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            db.execSQL("CREATE TABLE " + ChannelDao.TABLENAME + " (_id INTEGER PRIMARY KEY, SHORT_NAME TEXT, LONG_NAME TEXT, CHANNEL_GROUP TEXT,"
                    + " IMAGE_URL TEXT, USER_POSITION INTEGER)");
            db.execSQL("CREATE TABLE " + EnityHashDao.TABLENAME + " (KEY TEXT PRIMARY KEY, SHA1 BLOB)");
            db.execSQL("CREATE TABLE " + MyBroadcastDao.TABLENAME + " (_id INTEGER PRIMARY KEY, BROADCAST_DATA BLOB, SECONDS_BEFORE_START INTEGER,"
                    + " PENDING_INTENT_REQUEST_CODE INTEGER, NOTIFICATION_WITH_SOUND INTEGER, NOTIFICATION_SOUND_URI TEXT)");
            ContentValues channel = new ContentValues();
            channel.put("_id", 7);
            channel.put("SHORT_NAME", "ARTE");
            channel.put("LONG_NAME", "Arte");
            channel.put("CHANNEL_GROUP", "Öffentlich-rechtliche");
            channel.put("USER_POSITION", 0);
            db.insert(ChannelDao.TABLENAME, null, channel);
            ContentValues hash = new ContentValues();
            hash.put("KEY", "channelList");
            hash.put("SHA1", new byte[] {1, 2, 3});
            db.insert(EnityHashDao.TABLENAME, null, hash);
            ContentValues favourite = new ContentValues();
            long now = System.currentTimeMillis();
            favourite.put("_id", 4711);
            favourite.put("BROADCAST_DATA", Model.BroadcastTO.newBuilder().setId(4711).setTitle("Tatort").setBegin(now)
                    .setEnd(now + 3_600_000L).setChannelId(7).build().toByteArray());
            favourite.put("SECONDS_BEFORE_START", -1);
            favourite.put("NOTIFICATION_WITH_SOUND", 0);
            db.insert(MyBroadcastDao.TABLENAME, null, favourite);
            db.close();
            super.onCreate();
        }
    }

    @Test
    public void startMigratesTheSqliteData() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();

        Channel channel = app.getBoxStore().boxFor(Channel.class).get(7);
        assertEquals("Arte", channel.getLongName());
        assertEquals(Integer.valueOf(0), channel.getUserPosition());
        EnityHash hash = app.getBoxStore().boxFor(EnityHash.class).get(8071);
        assertEquals(3, hash.getSha1().length);
        assertEquals("Tatort", app.getUserBroadcastManager().userBroadcasts.get(0).getBroadcast().getTitle());
        assertTrue(app.getPreferences().getBoolean("MIGRATED_TO_OBJECTBOX", false));
    }
}
