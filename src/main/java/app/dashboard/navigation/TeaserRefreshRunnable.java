package app.dashboard.navigation;

import de.greenrobot.tvguide.activity.dashboard.TeaserAdapter;
import de.greenrobot.tvguide.activity.dashboard.TeaserAdapter$ReloadCallback;

/**
 * Rebuilds the teaser items, clears the loading flag and then refreshes the whole list; loading is
 * cleared before the notify so the rebind sees the new state.
 */
public final class TeaserRefreshRunnable implements Runnable {
    public final TeaserAdapter$ReloadCallback owner;

    public TeaserRefreshRunnable(TeaserAdapter$ReloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TeaserAdapter$ReloadCallback owner = this.owner;
        owner.this$0.rebuildItems();
        TeaserAdapter adapter = owner.this$0;
        adapter.loading = false;
        adapter.notifyDataSetChanged();
    }
}
