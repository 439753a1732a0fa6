/*
 * Moves user data into the current ObjectBox store from one of two older sources: a SQLite
 * database named "tvguide", read through greenDAO, or an older ObjectBox store under
 * files/objectbox/objectbox/, read as raw records through a DebugCursor. migrate chooses the
 * source from two preference flags. Both paths collect channels, the channel-list hash and user
 * broadcasts, and the older store also yields recent searches. Each path passes its data to
 * putMigratedData, which runs DataMigrationTask in one transaction, and then deletes old caches
 * and sends an analytics event. When the chosen source file is absent, the settings are simply
 * marked as migrated.
 */
package app.db.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.greendao.dao.ChannelDao;
import de.greenrobot.tvguide.greendao.dao.EnityHashDao;
import de.greenrobot.tvguide.greendao.dao.MyBroadcastDao;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;
import de.greenrobot.tvguide.model.RecentSearch;

import app.core.Log;
import app.prefs.AppSettings;
import g.a.j.q0.database.DaoSession;
import g.a.j.q0.entity.ChannelListRecord;
import app.genre.table.BroadcastTable;
import app.genre.table.CacheEntryTable;
import app.genre.table.ChannelTable;
import app.genre.table.FlatTable;
import app.genre.table.RecentSearchTable;
import app.util.Analytics;
import app.util.LegacyDbHelper;
import app.image.ToastRunnable;

import app.broadcast.HashStore;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.Transaction;
import io.objectbox.exception.DbException;
import io.objectbox.internal.DebugCursor;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class LegacyDbMigrator {

    public final Context context;

    public final AppSettings settings;

    /**
     * The task uses these to reset the channel sync timestamp when no channels are migrated.
     */
    public final SharedPreferences preferences;

    public final BoxStore store;

    /**
     * Receives the old channel-list hash when channels are migrated.
     */
    public final HashStore hashManager;

    public LegacyDbMigrator(Context context, AppSettings appSettings, SharedPreferences sharedPreferences, BoxStore boxStore, HashStore hashStore) {
        this.context = context;
        this.settings = appSettings;
        this.preferences = sharedPreferences;
        this.store = boxStore;
        this.hashManager = hashStore;
    }

    /**
     * Recursively removes the named subdirectory from both the external and the internal cache
     * directory, skipping either one when the platform returns null for it.
     */
    public final void deleteCacheDir(String str) {
        File externalCacheDir = this.context.getExternalCacheDir();
        if (externalCacheDir != null) {
            File file = new File(externalCacheDir, str);
            kotlin.io.FilesKt.deleteRecursively(file);
            file.exists();
        }
        File cacheDir = this.context.getCacheDir();
        if (cacheDir != null) {
            File file2 = new File(cacheDir, str);
            kotlin.io.FilesKt.deleteRecursively(file2);
            file2.exists();
        }
    }

    public final void migrate() {
        // If MIGRATED_TO_OBJECTBOX is unset, the SQLite source is used; if it is set but
        // MIGRATED_TO_OBJECTBOX_MODEL_4 is unset, the older ObjectBox store is used; if both are
        // set, nothing happens.
        if (!this.settings.preferences.getBoolean("MIGRATED_TO_OBJECTBOX", false)) {
            // No legacy SQLite file means there is nothing to copy, so the first flag is set
            // directly.
            if (!this.context.getDatabasePath("tvguide").exists()) {
                this.settings.markMigratedToObjectBox();
            } else {
                SQLiteOpenHelper helper = new LegacyDbHelper(this.context);
                SQLiteDatabase writableDatabase;
                try {
                    writableDatabase = helper.getWritableDatabase();
                } catch (SQLiteException e) {
                    ToastRunnable toast = new ToastRunnable(this.context, R.string.error_dbFailedToOpen, 1);
                    new Handler(Looper.getMainLooper()).post(toast);
                    throw e;
                }
                // Each DAO class gets its own DaoConfig over the same open database, so DaoSession
                // can build the channel, hash and broadcast DAOs from one connection.
                HashMap map = new HashMap<>();
                map.put(ChannelDao.class, new DaoConfig(writableDatabase, ChannelDao.class));
                map.put(EnityHashDao.class, new DaoConfig(writableDatabase, EnityHashDao.class));
                map.put(MyBroadcastDao.class, new DaoConfig(writableDatabase, MyBroadcastDao.class));
                DaoSession session = new DaoSession(writableDatabase, IdentityScopeType.Session, map);
                List<Channel> channels = session.channelDao.loadAll();
                // Load the hash entry for the channel list by its key, from the identity scope if cached
                ChannelListRecord record = session.hashDao.load("channelList");
                List<MyBroadcast> userBroadcasts = session.broadcastDao.loadAll();
                // The helper is closed only after all three loads, because the lists and the
                // record are already in memory before ObjectBox is written.
                helper.close();
                // A missing hash record gives a null hash, and the task then skips saving it.
                byte[] channelListHash = record == null ? null : record.hash;
                // SQLite holds no recent searches, so null is passed for that list.
                putMigratedData(channels, channelListHash, userBroadcasts, null);
                // Caches are deleted only after putMigratedData returns; if the transaction
                // throws, they remain.
                deleteCacheDir("file-cache/");
                deleteCacheDir("channel-cache/");
                Log.info("Deleted file cache DB: " + this.context.deleteDatabase("filecache"));
                Log.info("Deleted channel cache DB: " + this.context.deleteDatabase("filecache-channels"));
                Analytics.trackEvent("db-migration", "migrate-sql", "", (long) channels.size());
            }
        } else if (!this.settings.preferences.getBoolean("MIGRATED_TO_OBJECTBOX_MODEL_4", false)) {
            File filesDir = this.context.getFilesDir();
            File file = new File(filesDir, "objectbox/objectbox/");
            // The old store is read only if its data file exists; otherwise control falls through
            // to the flag at the end.
            if (new File(file, "data.mdb").exists()) {
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                // The store is opened with no entity model, and records are fetched as raw bytes
                // by entity id and object id.
                BoxStoreBuilder boxStoreBuilder = BoxStoreBuilder.createDebugWithoutModel();
                boxStoreBuilder.directory(file);
                BoxStore boxStore;
                try {
                    boxStore = boxStoreBuilder.build();
                } catch (DbException e2) {
                    // Only this one error code is handled: the stale lock file is deleted and the
                    // build is retried once, and a second failure propagates. Any other code is
                    // rethrown immediately.
                    if (e2.getErrorCode() != -30794) {
                        throw e2;
                    }
                    // Delete the old lock file and try opening once more
                    String str;
                    if (new File(file, "lock.mdb").delete()) {
                        str = "deleted";
                    } else {
                        str = "fail";
                    }
                    Analytics.trackEvent("db-migration", "delete-old-ob-lock-file", str, null);
                    Analytics.log("Old lock file: " + str);
                    boxStore = boxStoreBuilder.build();
                }
                // A read transaction is used and aborted at the end, since nothing in the old
                // store is written.
                Transaction transaction = boxStore.beginReadTx();
                DebugCursor debugCursor = DebugCursor.create(transaction);
                // Records are decoded field by field through their table offsets
                arrayList.clear();
                // Scans entity 5: seekNext returns the first id at or after j, or 0 when none is
                // left, which ends the loop. With ids 1, 2 and 5, the seeks from 1, 2, 3 and 6
                // return 1, 2, 5 and then 0.
                long j = 1L;
                while (j != 0L) {
                    j = DebugCursorHelper.seekNext(debugCursor, 5, j);
                    if (j != 0L) {
                        byte[] readBytes = DebugCursorHelper.readBytes(debugCursor, 5, j);
                        FlatTable channelTable;
                        if (readBytes != null) {
                            ByteBuffer buffer = ByteBuffer.wrap(readBytes);
                            channelTable = new ChannelTable();
                            // Each record starts with a little-endian root offset, counted from
                            // the start of the record where that 4-byte int sits, which locates the table.
                            int rootOffset = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position());
                            channelTable.__reset(buffer.position() + rootOffset, buffer);
                        } else {
                            channelTable = null;
                        }
                        Channel channel = new Channel();
                        // __offset returns 0 for a field absent from the record, and the field
                        // then takes 0 or null; the slots 4, 6, 8, 10, 12 and 14 map in order to
                        // the channel fields.
                        int offset1 = channelTable.__offset(4);
                        channel.setId(offset1 != 0 ? channelTable.getByteBuffer().getLong(offset1 + channelTable.pos()) : 0L);
                        int offset2 = channelTable.__offset(6);
                        channel.setShortName(offset2 != 0 ? channelTable.__string(offset2 + channelTable.pos()) : null);
                        int offset3 = channelTable.__offset(8);
                        channel.setLongName(offset3 != 0 ? channelTable.__string(offset3 + channelTable.pos()) : null);
                        int offset4 = channelTable.__offset(10);
                        channel.setChannelGroup(offset4 != 0 ? channelTable.__string(offset4 + channelTable.pos()) : null);
                        int offset5 = channelTable.__offset(12);
                        channel.setImageUrl(offset5 != 0 ? channelTable.__string(offset5 + channelTable.pos()) : null);
                        int offset6 = channelTable.__offset(14);
                        channel.setUserPosition(offset6 != 0 ? channelTable.getByteBuffer().getInt(offset6 + channelTable.pos()) : 0);
                        arrayList.add(channel);
                        j += 1L;
                    }
                }
                // Scans entity 7 for the first cache entry whose key field equals the key the task
                // saves under; the loop breaks at that match, and if no entry matches the hash
                // stays null.
                long j2 = 1L;
                byte[] channelListHash;
                while (true) {
                    if (j2 == 0L) {
                        channelListHash = null;
                        break;
                    }
                    j2 = DebugCursorHelper.seekNext(debugCursor, 7, j2);
                    if (j2 != 0L) {
                        byte[] readBytes2 = DebugCursorHelper.readBytes(debugCursor, 7, j2);
                        FlatTable cacheEntryTable;
                        if (readBytes2 != null) {
                            ByteBuffer buffer = ByteBuffer.wrap(readBytes2);
                            cacheEntryTable = new CacheEntryTable();
                            int rootOffset = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position());
                            cacheEntryTable.__reset(buffer.position() + rootOffset, buffer);
                        } else {
                            cacheEntryTable = null;
                        }
                        if (cacheEntryTable != null) {
                            int keyOffset = cacheEntryTable.__offset(4);
                            // An absent key field reads as 0 and so never matches.
                            if (8071L == (keyOffset != 0 ? cacheEntryTable.getByteBuffer().getLong(keyOffset + cacheEntryTable.pos()) : 0L)) {
                                int dataOffset = cacheEntryTable.__offset(6);
                                ByteBuffer byteBuffer;
                                if (dataOffset == 0) {
                                    byteBuffer = null;
                                } else {
                                    // A duplicate is used so that moving its position and limit
                                    // leaves the table's buffer untouched.
                                    byteBuffer = cacheEntryTable.getByteBuffer().duplicate().order(ByteOrder.LITTLE_ENDIAN);
                                    int vectorPos = cacheEntryTable.pos() + dataOffset;
                                    // The int at vectorPos is a relative offset to the vector,
                                    // which begins with a 4-byte length, so the data starts 4
                                    // bytes later; with vectorPos 40 and a stored offset of 12,
                                    // the length sits at 52 and the bytes start at 56.
                                    int vectorStart = cacheEntryTable.getByteBuffer().getInt(vectorPos) + vectorPos + 4;
                                    ((Buffer) byteBuffer).position(vectorStart);
                                    int lengthPos = dataOffset + cacheEntryTable.pos();
                                    // lengthStart reaches the same length header, so the limit is
                                    // vectorStart plus the length: a length of 16 starting at 56
                                    // gives limit 72, and 16 bytes are copied.
                                    int lengthStart = cacheEntryTable.getByteBuffer().getInt(lengthPos) + lengthPos;
                                    ((Buffer) byteBuffer).limit(cacheEntryTable.getByteBuffer().getInt(lengthStart) * 1 + vectorStart);
                                }
                                channelListHash = new byte[byteBuffer.remaining()];
                                byteBuffer.get(channelListHash);
                                break;
                            }
                        }
                        j2 += 1L;
                    }
                }
                // Scans entity 8 for user broadcasts, in the same seek-then-increment pattern.
                arrayList2.clear();
                long j3 = 1L;
                while (j3 != 0L) {
                    j3 = DebugCursorHelper.seekNext(debugCursor, 8, j3);
                    if (j3 != 0L) {
                        byte[] readBytes3 = DebugCursorHelper.readBytes(debugCursor, 8, j3);
                        BroadcastTable broadcastTable;
                        if (readBytes3 != null) {
                            ByteBuffer buffer = ByteBuffer.wrap(readBytes3);
                            broadcastTable = new BroadcastTable();
                            int rootOffset = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position());
                            broadcastTable.__reset(buffer.position() + rootOffset, buffer);
                        } else {
                            broadcastTable = null;
                        }
                        MyBroadcast myBroadcast = new MyBroadcast();
                        // The same getTimestamp value also becomes the target id of the broadcast
                        // relation further down.
                        myBroadcast.setId(broadcastTable.getTimestamp());
                        int dataOffset = broadcastTable.__offset(6);
                        int length;
                        // The vector length comes from the header at the vector's start; an absent
                        // field gives an empty array.
                        if (dataOffset != 0) {
                            int vectorPos = dataOffset + broadcastTable.pos();
                            int vectorStart = broadcastTable.getByteBuffer().getInt(vectorPos) + vectorPos;
                            length = broadcastTable.getByteBuffer().getInt(vectorStart);
                        } else {
                            length = 0;
                        }
                        byte[] q = new byte[length];
                        // Copies the vector byte by byte, recomputing the vector start for each
                        // index; each element sits at start plus index times one byte.
                        for (int index = 0; index < length; index++) {
                            int elementOffset = broadcastTable.__offset(6);
                            byte value;
                            if (elementOffset != 0) {
                                ByteBuffer tableBuffer = broadcastTable.getByteBuffer();
                                int vectorPos = elementOffset + broadcastTable.pos();
                                value = tableBuffer.get(index * 1 + (tableBuffer.getInt(vectorPos) + vectorPos + 4));
                            } else {
                                value = 0;
                            }
                            q[index] = value;
                        }
                        myBroadcast.setBroadcastData(q);
                        int startTimeOffset = broadcastTable.__offset(8);
                        myBroadcast.setSecondsBeforeStart(startTimeOffset != 0 ? broadcastTable.getByteBuffer().getInt(startTimeOffset + broadcastTable.pos()) : 0);
                        int lengthOffset = broadcastTable.__offset(10);
                        myBroadcast.setPendingIntentRequestCode(lengthOffset != 0 ? broadcastTable.getByteBuffer().getInt(lengthOffset + broadcastTable.pos()) : 0);
                        int notificationsOffset = broadcastTable.__offset(12);
                        // The flag is stored as one byte, and any nonzero value means true.
                        myBroadcast.setNotificationWithSound(notificationsOffset != 0 && broadcastTable.getByteBuffer().get(notificationsOffset + broadcastTable.pos()) != 0);
                        int broadcastIdOffset = broadcastTable.__offset(14);
                        myBroadcast.setNotificationSoundUri(broadcastIdOffset != 0 ? broadcastTable.__string(broadcastIdOffset + broadcastTable.pos()) : null);
                        long id = broadcastTable.getTimestamp();
                        myBroadcast.broadcast.setTargetId(id);
                        arrayList2.add(myBroadcast);
                        j3 += 1L;
                    }
                }
                // Scans entity 9 for recent searches; only slots 6 and 8 are read, so the object
                // id is left at its default.
                arrayList3.clear();
                long j4 = 1L;
                while (j4 != 0L) {
                    j4 = DebugCursorHelper.seekNext(debugCursor, 9, j4);
                    if (j4 != 0L) {
                        byte[] readBytes4 = DebugCursorHelper.readBytes(debugCursor, 9, j4);
                        FlatTable searchTable;
                        if (readBytes4 != null) {
                            ByteBuffer buffer = ByteBuffer.wrap(readBytes4);
                            searchTable = new RecentSearchTable();
                            int rootOffset = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position());
                            searchTable.__reset(buffer.position() + rootOffset, buffer);
                        } else {
                            searchTable = null;
                        }
                        RecentSearch recentSearch = new RecentSearch();
                        int queryOffset = searchTable.__offset(6);
                        recentSearch.setSearchTerm(queryOffset != 0 ? searchTable.__string(queryOffset + searchTable.pos()) : null);
                        int offset;
                        // An absent timestamp field becomes Date(0).
                        recentSearch.setLastUsed(new Date((offset = searchTable.__offset(8)) != 0 ? searchTable.getByteBuffer().getLong(offset + searchTable.pos()) : 0L));
                        arrayList3.add(recentSearch);
                        j4 += 1L;
                    }
                }
                // Cursor, transaction and old store are closed before the new store is written and
                // before the old directory is deleted.
                debugCursor.close();
                transaction.abort();
                boxStore.close();
                putMigratedData(arrayList, channelListHash, arrayList2, arrayList3);
                deleteCacheDir("file-cache-objectbox/");
                deleteCacheDir("channel-cache-objectbox/");
                BoxStore.deleteAllFiles(this.context, "file-cache-objectbox");
                BoxStore.deleteAllFiles(this.context, "channel-cache-objectbox");
                // The old store directory is removed only after putMigratedData returns, so a
                // failed transaction leaves it in place for the next attempt.
                kotlin.io.FilesKt.deleteRecursively(file);
                file.exists();
                Analytics.trackEvent("db-migration", "migrate-old-ob", "", (long) arrayList.size());
                // Returning here skips the flag below; DataMigrationTask sets it inside the
                // migration instead.
                return;
            }
            this.settings.markMigratedToObjectBox();
        }
    }

    /**
     * Wrapping the task in runInTx makes all three box writes commit together or not at all.
     */
    public final void putMigratedData(List<? extends Channel> list, byte[] channelListHash, List<? extends MyBroadcast> list2, List<? extends RecentSearch> list3) {
        this.store.runInTx(new DataMigrationTask(list, this, channelListHash, list2, list3));
    }
}
