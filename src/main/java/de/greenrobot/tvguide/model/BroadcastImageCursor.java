/*
 * Writes BroadcastImage entities into ObjectBox. put first stores a pending DetailedBroadcast
 * target of the broadcast relation through a cursor for that entity. It then sends the image's
 * columns in one native collect call, writes the returned id back and attaches the box store.
 * CursorFactory lets BroadcastImage_ create this cursor for a transaction.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * Cursor for {@link BroadcastImage} entities.
 */
public final class BroadcastImageCursor extends Cursor {
    public final static BroadcastImage_.IdGetter idGetter = BroadcastImage_.idGetter;

    public final static int urlColumn = BroadcastImage_.urlProperty.id;
    public final static int widthColumn = BroadcastImage_.widthProperty.id;
    public final static int heightColumn = BroadcastImage_.heightProperty.id;
    public final static int dmbIdColumn = BroadcastImage_.dmbIdProperty.id;
    public final static int captionColumn = BroadcastImage_.captionProperty.id;
    public final static int copyrightColumn = BroadcastImage_.copyrightProperty.id;
    public final static int broadcastIdColumn = BroadcastImage_.broadcastIdProperty.id;

    public BroadcastImageCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, BroadcastImage_.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object obj) {
        BroadcastImage broadcastImage = (BroadcastImage) obj;
        return idGetter.getId(broadcastImage);
    }

    @Override
    public final long put(Object entity) {
        BroadcastImage broadcastImage = (BroadcastImage) entity;

        // Ensure broadcast relation id
        ToOne<DetailedBroadcast> broadcastToOne = broadcastImage.getBroadcast();
        // When internalRequiresPutTarget() is true, internalPutTarget() runs with a DetailedBroadcast cursor. The finally closes that
        // cursor even if internalPutTarget() throws. This happens before getBroadcastId() is read below.
        if (broadcastToOne != null && broadcastToOne.internalRequiresPutTarget()) {
            Cursor<DetailedBroadcast> broadcastCursor = getRelationTargetCursor(DetailedBroadcast.class);
            try {
                broadcastToOne.internalPutTarget(broadcastCursor);
            } finally {
                broadcastCursor.close();
            }
        }

        // A null id goes in as 0, which makes ObjectBox assign a new id; setId below stores it.
        Long id = broadcastImage.getId();

        // column ids are 0 for null values
        String url = broadcastImage.getUrl();
        int urlCol = url != null ? urlColumn : 0;
        String caption = broadcastImage.getCaption();
        int captionCol = caption != null ? captionColumn : 0;
        String copyright = broadcastImage.getCopyright();
        int copyrightCol = copyright != null ? copyrightColumn : 0;
        Long dmbId = broadcastImage.getDmbId();
        int dmbIdCol = dmbId != null ? dmbIdColumn : 0;
        Integer width = broadcastImage.getWidth();
        int widthCol = width != null ? widthColumn : 0;
        Integer height = broadcastImage.getHeight();
        int heightCol = height != null ? heightColumn : 0;

        // Nullable values are unboxed only when their column is non-zero, so null fields are sent
        // as column 0 with value 0. broadcastId is primitive and its column is always passed, so
        // the relation's target id is written on every put, as 0 when no broadcast is set. Unused
        // slots go in as column 0.
        long k = collect313311(cursor,
                id == null ? 0 : id, 3,
                urlCol, url, captionCol, caption,
                copyrightCol, copyright, 0, null,
                dmbIdCol, dmbIdCol != 0 ? dmbId : 0, broadcastIdColumn, broadcastImage.getBroadcastId(),
                widthCol, widthCol != 0 ? width : 0, heightCol, heightCol != 0 ? height : 0,
                0, 0, 0, 0, 0, 0.0f,
                0, 0.0);

        broadcastImage.setId(k);

        // The stored image gets the store it belongs to, which its broadcast ToOne uses to load
        // the target later.
        broadcastImage.__boxStore = boxStoreForEntities;

        return k;
    }

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<BroadcastImage> {
        @Override
        public Cursor<BroadcastImage> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new BroadcastImageCursor(tx, cursorHandle, boxStore);
        }
    }
}
