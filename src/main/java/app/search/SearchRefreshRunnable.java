package app.search;

import de.greenrobot.tvguide.activity.search.SearchFragment;

public final class SearchRefreshRunnable implements Runnable {
    public final SearchFragment fragment;

    public SearchRefreshRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        SearchFragment searchFragment = this.fragment;
        // Skip the progress update unless both the view and the progress bar are set.
        if (searchFragment.getView() != null && searchFragment.progressBar != null) {
            searchFragment.updateProgress();
        }
    }
}
