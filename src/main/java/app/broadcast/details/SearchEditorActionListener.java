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
        fragment.loadVideos();
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.GONE);
        return true;
    }
}
