/*
 * Answers the action on a broadcast row by opening the reminder dialog for that broadcast id; the
 * row position is not used.
 */
package app.broadcast.channel;

import de.greenrobot.tvguide.activity.list.BroadcastsByChannelListFragment;

import app.pelbelor.BroadcastListAdapter;
import app.broadcast.alarm.AlarmDialogFragment;

public final class BroadcastPageListener implements BroadcastListAdapter.ItemActionListener {
    /**
     * Despite its name, this holds the pager adapter; its outer fragment supplies the activity
     * whose fragment manager hosts the dialog.
     */
    public final BroadcastsByChannelListFragment.ChannelPagerAdapter fragment;

    public BroadcastPageListener(BroadcastsByChannelListFragment.ChannelPagerAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(int position, long broadcastId) {
        // Show reminder dialog
        AlarmDialogFragment.showForBroadcast(fragment.outer.requireActivity().getSupportFragmentManager(), broadcastId);
    }
}
