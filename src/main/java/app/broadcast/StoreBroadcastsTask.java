package app.broadcast;

import de.greenrobot.tvguide.transfer.Model$DetailedBroadcastTO;

import java.util.Iterator;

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
     * store. Every item must be a Model$DetailedBroadcastTO, or the cast throws.
     */
    @Override
    public final void run() {
        Iterable iterable = this.broadcasts;
        BroadcastManager broadcastManager = this.owner;
        k.h.b.g_2.d(iterable, "$broadcasts");
        k.h.b.g_2.d(broadcastManager, "this$0");
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Model$DetailedBroadcastTO broadcast = (Model$DetailedBroadcastTO) it.next();
            // The lock covers only the hand-off and is taken once per item.
            synchronized (broadcastManager) {
                k.h.b.g_2.d(broadcast, "broadcast");
                broadcastManager.store.P(new StoreDetailedBroadcastTask(broadcast, broadcastManager));
            }
        }
    }
}
