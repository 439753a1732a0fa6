package app.pelbelor;

import android.view.View;

import app.prefs.SyncChannelsHolder;
import de.greenrobot.tvguide.activity.ChannelSyncDialogFragment;

/**
 * "Use this device's channels": the sync state takes the server's time of its list, so the sync started here
 * stores the local channels on the server in place of its list.
 */
public final class ChannelSyncClickListener implements View.OnClickListener {
    public final ChannelSyncDialogFragment dialog;

    public ChannelSyncClickListener(ChannelSyncDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SyncChannelsHolder syncChannels = dialog.syncEvent;
        // The state is saved before syncUserChannels, so that sync sees the server's time and
        // pushes the local list.
        dialog.channelStore.userChannelSync.saveSyncState(syncChannels.label, syncChannels.syncResult.getLastUpdate());
        dialog.channelStore.syncUserChannels();
        // Unregistered before dismissing, so no sync event reaches a closed dialog.
        dialog.unregisterEvents();
        dialog.dismiss();
    }
}
