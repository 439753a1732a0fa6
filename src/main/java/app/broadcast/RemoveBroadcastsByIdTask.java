/*
 * Runnable that runs remove on two queries supplied by the caller and then deletes
 * DetailedBroadcast objects by id from the owner's box. The queries' conditions and parameters
 * come from the caller, and this class does not close them.
 */
package app.broadcast;

import de.greenrobot.tvguide.model.DetailedBroadcast;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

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
     * remove runs on both queries first; only then are the ids removed from the detailed-broadcast
     * box.
     */
    @Override
    public final void run() {
        Query query = this.firstQuery;
        Query query2 = this.secondQuery;
        BroadcastManager broadcastManager = this.owner;
        Collection collection = this.ids;
        Intrinsics.checkNotNullParameter(broadcastManager, "this$0");
        Intrinsics.checkNotNullParameter(collection, "$ids");
        query.remove();
        query2.remove();
        Box<DetailedBroadcast> entityBox = broadcastManager.detailedBroadcastBox;
        if (entityBox != null) {
            // Every element must be a Long.
            entityBox.removeByIds(collection);
        } else {
            // Throws a NullPointerException when the box is missing, but only after both query
            // removals have already run.
            throw null;
        }
    }
}
