package app.dashboard.navigation;

import app.broadcast.BroadcastManager;

import java.util.List;

/**
 * Asks the manager for the details of the given broadcasts and reports the result to the loader's
 * callback.
 */
public final class BroadcastsLoadRunnable implements Runnable {
    public final CandidateBroadcastLoader loader;
    public final BroadcastManager dataStore;
    public final List items;

    public BroadcastsLoadRunnable(CandidateBroadcastLoader loader, BroadcastManager dataStore, List items) {
        this.loader = loader;
        this.dataStore = dataStore;
        this.items = items;
    }

    @Override
    public final void run() {
        CandidateBroadcastLoader loader = this.loader;
        BroadcastManager dataStore = this.dataStore;
        List queryItems = this.items;
        dataStore.loadDetailedBroadcasts(loader.activity, queryItems, loader.repository);
    }
}
