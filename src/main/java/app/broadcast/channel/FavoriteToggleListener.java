/*
 * Toggles whether a broadcast is marked when its row action fires. A marked broadcast without an
 * alarm is unmarked at once; with an alarm, a confirmation dialog runs first and
 * ConfirmUnmarkCallback unmarks it on a positive answer. An unmarked broadcast is marked
 * immediately, stored with the serialized transfer form of the adapter's item at that position.
 * Every completed change ends in refreshView, which redraws the adapter and tells the activity
 * about alarm changes when it implements the dialog listener.
 */
package app.broadcast.channel;

import android.app.Activity;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.ui.SimpleDialog;

import app.broadcast.FavoriteBroadcastManager;
import app.pelbelor.BroadcastListAdapter;
import app.broadcast.alarm.AlarmDialogFragment;

public class FavoriteToggleListener implements BroadcastListAdapter.ItemActionListener {
    public final Activity activity;
    public final ChannelBroadcastsAdapter adapter;

    public FavoriteToggleListener(Activity activity, ChannelBroadcastsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemAction(int position, long broadcastId) {
        FavoriteBroadcastManager service = FavoriteBroadcastManager.getInstance();

        // If marked, unmark -> ask for confirmation when there is a reminder
        if (service.markedIds.containsKey(broadcastId)) {
            // Is there a reminder for the broadcast
            if (service.hasAlarm(broadcastId)) {
                ConfirmUnmarkCallback onConfirmUnmark = new ConfirmUnmarkCallback(this, service, broadcastId);
                SimpleDialog.showConfirmDialog(activity, R.string.dialog_confirm_unmark, onConfirmUnmark::onResult);
            } else {
                service.unmarkBroadcast(broadcastId);
                refreshView();
            }
            // Not yet marked, just mark immediately -> no confirmation
        } else {
            // The stored bytes come from the row at position while the key is broadcastId, so both
            // must refer to the same broadcast.
            Broadcast broadcast = adapter.getItem(position);
            byte[] broadcastBytes = broadcast.toTransfer().toByteArray();
            service.markBroadcast(broadcastId, broadcastBytes);
            refreshView();
        }
    }

    public final void refreshView() {
        adapter.notifyDataSetChanged();
        // The activity is told only when it implements the alarm dialog listener; otherwise only
        // the list is redrawn.
        if (activity instanceof AlarmDialogFragment.Listener) {
            ((AlarmDialogFragment.Listener)activity).onAlarmChanged();
        }
    }
}
