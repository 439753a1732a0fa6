/*
 * Reacts to a click on the retry control by starting the YouTubeFragment's search again, then
 * showing its progress bar and hiding both the empty view and the video grid.
 */
package app.broadcast.details;

import android.view.View;

import de.greenrobot.tvguide.activity.details.tab.YouTubeFragment;

/**
 * Starts loading the videos again and shows the loading view.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final YouTubeFragment fragment;

    /**
     * @param fragment the YouTubeFragment
     */
    public RetryClickListener(YouTubeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        YouTubeFragment fragment = this.fragment;
        // Does exactly what SearchEditorActionListener does on an editor action.
        fragment.startSearch();
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.gridView.setVisibility(View.GONE);
    }
}
