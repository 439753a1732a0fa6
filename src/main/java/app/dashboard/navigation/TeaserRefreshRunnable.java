package app.dashboard.navigation;

import de.greenrobot.tvguide.activity.dashboard.TeaserAdapter;

/**
 * Refreshes the whole teaser list after a banner failed to load.
 */
public final class TeaserRefreshRunnable implements Runnable {
    public final TeaserAdapter.ReloadCallback owner;

    public TeaserRefreshRunnable(TeaserAdapter.ReloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TeaserAdapter.ReloadCallback owner = this.owner;
        TeaserAdapter adapter = owner.this$0;
        adapter.notifyDataSetChanged();
    }
}
