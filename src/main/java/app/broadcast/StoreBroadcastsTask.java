package app.broadcast;

import de.greenrobot.tvguide.transfer.Model;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Store a list of broadcasts to DB
 */
public final class StoreBroadcastsTask implements Runnable {
    public final Iterable broadcasts;

    public final BroadcastManager owner;

    public StoreBroadcastsTask(Iterable iterable, BroadcastManager broadcastManager) {
        this.broadcasts = iterable;
        this.owner = broadcastManager;
    }

    /**
     * Nothing is written here: one StoreDetailedBroadcastTask per item is queued on the manager's
     * store. Every item must be a Model.DetailedBroadcastTO, or the cast throws.
     */
    @Override
    public final void run() {
        Iterable iterable = this.broadcasts;
        BroadcastManager broadcastManager = this.owner;
        Intrinsics.checkNotNullParameter(iterable, "$broadcasts");
        Intrinsics.checkNotNullParameter(broadcastManager, "this$0");
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Model.DetailedBroadcastTO broadcast = (Model.DetailedBroadcastTO) it.next();
            // The lock covers only the hand-off and is taken once per item.
            synchronized (broadcastManager) {
                Intrinsics.checkNotNullParameter(broadcast, "broadcast");
                broadcastManager.store.runInTx(new StoreDetailedBroadcastTask(broadcast, broadcastManager));
            }
        }
    }
}
