/*
 * Handles every editor action on the search field the same way: it starts the fragment's search
 * and switches to the loading state, ignoring actionId and the key event.
 */
package app.broadcast.details;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.tvguide.activity.details.tab.YouTubeFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final YouTubeFragment fragment;

    public SearchEditorActionListener(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        YouTubeFragment fragment = this.fragment;
        fragment.startSearch();
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.gridView.setVisibility(View.GONE);
        // Returning true consumes the action, so the field's default action handling doesn't run.
        return true;
    }
}
