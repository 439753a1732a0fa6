/*
 * Copies channels, user broadcasts and recent searches read from an older database into the
 * current ObjectBox store, and then flags the migration as done. LegacyDbMigrator.putMigratedData
 * runs it through store.runInTx, so all of its box writes share one transaction. Each list is
 * written only into an empty box. The channel list's hash is saved through the migrator's hash
 * store.
 */
package app.db.migration;

import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;
import de.greenrobot.tvguide.model.RecentSearch;

import io.objectbox.Box;

import java.util.List;

import app.core.Log;

public final class DataMigrationTask implements Runnable {
    public final List channels;
    public final LegacyDbMigrator migrator;
    public final byte[] channelHash;
    public final List userBroadcasts;
    /**
     * May be null, and is null on the SQLite path; channels and userBroadcasts are dereferenced
     * without a check, so they must be non-null.
     */
    public final List recentSearches;

    public DataMigrationTask(List channels, LegacyDbMigrator migrator, byte[] channelHash, List userBroadcasts, List recentSearches) {
        this.channels = channels;
        this.migrator = migrator;
        this.channelHash = channelHash;
        this.userBroadcasts = userBroadcasts;
        this.recentSearches = recentSearches;
    }

    @Override
    public final void run() {
        List list = this.channels;
        LegacyDbMigrator legacyDbMigrator = this.migrator;
        byte[] bArr = this.channelHash;
        List list2 = this.userBroadcasts;
        List list3 = this.recentSearches;
        if (!list.isEmpty()) {
            Box<Channel> c = legacyDbMigrator.store.boxFor(Channel.class);
            long count = c.count();
            // Only an empty box is filled, so a repeated run after data already exists writes
            // nothing and cannot duplicate channels.
            if (count == 0L) {
                c.put(list);
                // The hash is stored only when channels were actually written, under the same key
                // value that LegacyDbMigrator matches when it reads the hash back from the old
                // store.
                if (bArr != null) {
                    legacyDbMigrator.hashManager.saveHash(8071L, bArr);
                }
                Log.info(new StringBuilder("Migrated ").append(list.size()).append(" channels").toString());
            } else {
                Log.debug("Already " + count + " channels, won't migrate");
            }
        } else {
            // With no channels to migrate, the last user-channel sync time is reset to 0 instead.
            legacyDbMigrator.preferences.edit().putLong("USER_CHANNEL_SYNC_LAST_UPDATE", 0L).apply();
        }
        if (!list2.isEmpty()) {
            Box<MyBroadcast> c2 = legacyDbMigrator.store.boxFor(MyBroadcast.class);
            long count = c2.count();
            if (count == 0L) {
                c2.put(list2);
                Log.info("Migrated " + list2.size() + " user broadcasts");
            } else {
                Log.debug("Already " + count + " user broadcasts, won't migrate");
            }
        }
        // The only list checked for null, because the SQLite source has no recent searches.
        if (list3 != null && !list3.isEmpty()) {
            Box<RecentSearch> c3 = legacyDbMigrator.store.boxFor(RecentSearch.class);
            long count = c3.count();
            if (count == 0L) {
                c3.put(list3);
                Log.info("Migrated " + list3.size() + " recent searches");
            } else {
                Log.debug("Already " + count + " recent searches, won't migrate");
            }
        }
        // Reached whichever lists were written or skipped, so the flag is set even when every box
        // already held data.
        legacyDbMigrator.settings.markMigratedToObjectBox();
        Log.info("Data migration complete");
    }
}
