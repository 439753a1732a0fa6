package app.broadcast;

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
        k.h.b.g_2.d(broadcastManager, "this$0");
        k.h.b.g_2.d(saveBlockRunnable, "this$1");
        // The block goes to broadcastBlockBox before the broadcasts go to broadcastBox, and both
        // come from the same SaveBlockRunnable.
        broadcastManager.broadcastBlockBox.i(saveBlockRunnable.block);
        broadcastManager.broadcastBox.j(saveBlockRunnable.broadcasts);
    }
}
