package app.dashboard.navigation;

import app.broadcast.BroadcastManager;

import java.util.List;

/**
 * Asks the manager for blocks starting at the loader's start time, for the given items, and
 * reports results to the loader's listener.
 */
public final class BroadcastsLoadRunnable implements Runnable {
    public final BlockLoader loader;
    public final BroadcastManager dataStore;
    public final List items;

    public BroadcastsLoadRunnable(BlockLoader loader, BroadcastManager dataStore, List items) {
        this.loader = loader;
        this.dataStore = dataStore;
        this.items = items;
    }

    @Override
    public final void run() {
        BlockLoader loader = this.loader;
        BroadcastManager dataStore = this.dataStore;
        List queryItems = this.items;
        dataStore.requestBlocks(loader.from, queryItems, loader.listener);
    }
}
