package app.broadcast;

import de.greenrobot.tvguide.model.DetailedBroadcast;

import io.objectbox.Cursor;
import io.objectbox.query.Query;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RemoveBroadcastsByIdTask implements Runnable {
    public final Query firstQuery;
    public final BroadcastManager owner;
    public final List ids;
    public final Query secondQuery;

    public RemoveBroadcastsByIdTask(Query query, Query query2, BroadcastManager broadcastManager, List list) {
        this.firstQuery = query;
        this.secondQuery = query2;
        this.owner = broadcastManager;
        this.ids = list;
    }

    /**
     * u runs on both queries first; only then are the ids worked through with one cursor from the
     * detailed-broadcast box.
     */
    @Override
    public final void run() {
        Query query = this.firstQuery;
        Query query2 = this.secondQuery;
        BroadcastManager broadcastManager = this.owner;
        Collection collection = this.ids;
        k.h.b.g_2.d(broadcastManager, "this$0");
        k.h.b.g_2.d(collection, "$ids");
        query.u();
        query2.u();
        h.a.c_2<DetailedBroadcast> entityBox = broadcastManager.detailedBroadcastBox;
        if (entityBox != null) {
            // An empty id list never opens a cursor.
            if (!collection.isEmpty()) {
                Cursor<DetailedBroadcast> cursor = entityBox.g();
                try {
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        // Every element must be a Long, or the cast throws.
                        cursor.e(((Long) it.next()).longValue());
                    }
                    entityBox.a(cursor);
                } finally {
                    entityBox.n(cursor);
                }
            }
        } else {
            throw null;
        }
    }
}
