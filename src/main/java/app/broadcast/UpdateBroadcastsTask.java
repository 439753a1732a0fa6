/*
 * Runnable that writes one saved block and its broadcasts into the owner's boxes. It reads both
 * values from the given SaveBlockRunnable when it runs, not when it is constructed.
 */
package app.broadcast;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateBroadcastsTask implements Runnable {
    public final BroadcastManager owner;
    public final BroadcastManager.SaveBlockRunnable detail;

    public UpdateBroadcastsTask(BroadcastManager broadcastManager, BroadcastManager.SaveBlockRunnable saveBlockRunnable) {
        this.owner = broadcastManager;
        this.detail = saveBlockRunnable;
    }

    @Override
    public final void run() {
        BroadcastManager broadcastManager = this.owner;
        BroadcastManager.SaveBlockRunnable saveBlockRunnable = this.detail;
        Intrinsics.checkNotNullParameter(broadcastManager, "this$0");
        Intrinsics.checkNotNullParameter(saveBlockRunnable, "this$1");
        // The block is put before its broadcasts, so if the second put fails the block is already
        // stored unless an enclosing transaction rolls it back.
        broadcastManager.broadcastBlockBox.put(saveBlockRunnable.block);
        broadcastManager.broadcastBox.put(saveBlockRunnable.broadcasts);
    }
}
