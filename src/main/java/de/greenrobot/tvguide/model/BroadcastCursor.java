package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for {@link Broadcast} entities.
 */
public final class BroadcastCursor extends Cursor {
    public final static Broadcast_.IdGetter idGetter = Broadcast_.idGetter;

    public final static int titleColumn = Broadcast_.titleProperty.id;
    public final static int beginColumn = Broadcast_.beginProperty.id;
    public final static int endColumn = Broadcast_.endProperty.id;
    public final static int channelIdColumn = Broadcast_.channelIdProperty.id;
    public final static int genreIdColumn = Broadcast_.genreIdProperty.id;
    public final static int primaryImageColumn = Broadcast_.primaryImageProperty.id;

    public BroadcastCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, Broadcast_.INSTANCE, boxStore);
    }

    @Override
    public final long k(Object obj) {
        Broadcast broadcast = (Broadcast) obj;
        return idGetter.a(broadcast);
    }

    @Override
    public final long q(Object entity) {
        Broadcast broadcast = (Broadcast) entity;

        // A null id is written as 0, and the returned k becomes the entity's id.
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

        // A value whose column id is 0 is ignored. The guards on the column id keep null wrappers
        // from being unboxed, since the column is non-zero only when the value is non-null. Unused
        // string slots get 0 and null, unused numeric slots get 0.
        long k = collect313311(n,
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

    public static final class CursorFactory implements h.a.h.a<Broadcast> {
        @Override
        public Cursor<Broadcast> a(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new BroadcastCursor(tx, cursorHandle, boxStore);
        }
    }
}
