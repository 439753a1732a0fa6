/*
 * Handles clicks on child rows of an expandable list by passing the row id to the fragment's
 * callbacks through onProgress. The callbacks field is read on every click, and a null value drops
 * the click. It returns true, marking the click as handled, in both cases.
 */
package app.ui.mybroadcasts;

import android.view.View;
import android.widget.ExpandableListView;

import de.greenrobot.tvguide.activity.mybroadcasts.MyBroadcastsListFragment;

import app.pelbelor.ChannelSyncCallback;

public final class MyBroadcastsChildClickListener implements ExpandableListView.OnChildClickListener {

    public final MyBroadcastsListFragment fragment;

    public MyBroadcastsChildClickListener(MyBroadcastsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // forward the id of the clicked entry
        final ChannelSyncCallback callbacks = fragment.callbacks;
        if (callbacks != null) {
            callbacks.onProgress(id);
        }
        return true;
    }
}
