/*
 * Writes Broadcast entities into ObjectBox in one native collect call and gives the stored id back
 * to the entity. CursorFactory creates the cursor for a transaction.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for {@link Broadcast} entities.
 */
public final class BroadcastCursor extends Cursor {
    public final static Broadcast_.BroadcastIdGetter idGetter = Broadcast_.__ID_GETTER;

    public final static int titleColumn = Broadcast_.title.id;
    public final static int beginColumn = Broadcast_.begin.id;
    public final static int endColumn = Broadcast_.end.id;
    public final static int channelIdColumn = Broadcast_.channelId.id;
    public final static int genreIdColumn = Broadcast_.genreId.id;
    public final static int primaryImageColumn = Broadcast_.primaryImage.id;

    public BroadcastCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, Broadcast_.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object obj) {
        Broadcast broadcast = (Broadcast) obj;
        return idGetter.getId(broadcast);
    }

    @Override
    public final long put(Object entity) {
        Broadcast broadcast = (Broadcast) entity;

        // A null id is sent as 0, which ObjectBox treats as a new entity and assigns an id to;
        // setId below writes it back.
        Long id = broadcast.getId();

        // column ids are 0 for null values
        String title = broadcast.getTitle();
        int titleCol = title != null ? titleColumn : 0;
        String primaryImage = broadcast.getPrimaryImage();
        int primaryImageCol = primaryImage != null ? primaryImageColumn : 0;
        Long begin = broadcast.getBegin();
        int beginCol = begin != null ? beginColumn : 0;
        Long end = broadcast.getEnd();
        int endCol = end != null ? endColumn : 0;
        Integer channelId = broadcast.getChannelId();
        int channelIdCol = channelId != null ? channelIdColumn : 0;
        Integer genreId = broadcast.getGenreId();
        int genreIdCol = genreId != null ? genreIdColumn : 0;

        // Each nullable number is unboxed only when its column is non-zero, so a null begin, end,
        // channelId or genreId reaches the call as column 0 with value 0 and no
        // NullPointerException. Unused slots are passed as column 0.
        long k = collect313311(cursor,
                id == null ? 0 : id, 3,
                titleCol, title, primaryImageCol, primaryImage,
                0, null, 0, null,
                beginCol, beginCol != 0 ? begin : 0, endCol, endCol != 0 ? end : 0,
                channelIdCol, channelIdCol != 0 ? channelId : 0, genreIdCol, genreIdCol != 0 ? genreId : 0,
                0, 0, 0, 0, 0, 0.0f,
                0, 0.0);
        broadcast.setId(k);

        return k;
    }

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<Broadcast> {
        @Override
        public Cursor<Broadcast> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new BroadcastCursor(tx, cursorHandle, boxStore);
        }
    }
}
