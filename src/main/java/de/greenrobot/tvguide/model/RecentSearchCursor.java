/*
 * Writes RecentSearch entities to ObjectBox by packing the search term and last-used time into one
 * native collect call, then stores the assigned id back in the entity. CursorFactory lets
 * RecentSearch_ create this cursor for each transaction.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

/**
 * Cursor for table "RecentSearch".
 */
public final class RecentSearchCursor extends Cursor<RecentSearch> {
    public final static RecentSearch_.IdGetter idGetter = RecentSearch_.idGetter;
    
    public final static int searchTermId = RecentSearch_.searchTermProperty.id;
    public final static int lastUsedId = RecentSearch_.lastUsedProperty.id;
    public RecentSearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentSearch_.instance, boxStore);
    }
    
    @Override
    public long getId(RecentSearch entity) {
        Long id = entity.getId();
        return id != null ? id.longValue() : 0;
    }
    
    @Override
    public long put(RecentSearch entity) {
        Long id = entity.getId();
        String searchTerm = entity.getSearchTerm();
        // A null term or date gets property id 0 instead of its own id, so that slot is passed
        // like the unused filler slots.
        int __id2 = searchTerm != null ? searchTermId : 0;
        Date lastUsed = entity.getLastUsed();
        int __id3 = lastUsed != null ? lastUsedId : 0;

        // lastUsed travels as epoch milliseconds in a long slot; for example, a Date one second
        // after the epoch is written as 1000. A null id goes in as 0 so the record is created as
        // new.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3,
                __id2, searchTerm, 0, null, 0, null,
                0, null, __id3, __id3 != 0 ? lastUsed.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }
    /** Creates cursors for RecentSearch entities. */
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<RecentSearch> {
        @Override
        public Cursor<RecentSearch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecentSearchCursor(tx, cursor, boxStore);
        }
    }
    
}
