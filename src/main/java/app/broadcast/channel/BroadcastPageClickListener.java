/*
 * Turns a tap on an adapter row into a page change by passing the tapped list position straight to
 * the fragment's pager, so row positions and pager pages must line up one to one.
 */
package app.broadcast.channel;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import de.greenrobot.tvguide.activity.list.BroadcastsByChannelListFragment;

public final class BroadcastPageClickListener implements AdapterView.OnItemClickListener {
    public final BroadcastsByChannelListFragment fragment;

    public BroadcastPageClickListener(BroadcastsByChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Move the pager to the clicked position
        ViewPager pager = fragment.pager;
        // Passing true makes the pager animate the move instead of jumping.
        pager.setCurrentItem(position, true);
    }
}
