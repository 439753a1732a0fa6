package app.pelbelor;

import android.view.View;

import app.prefs.SyncChannelsHolder;
import app.broadcast.UserChannelSync;
import de.greenrobot.tvguide.activity.ChannelSyncDialogFragment;

public final class ChannelSyncStartListener implements View.OnClickListener {
    public final ChannelSyncDialogFragment dialog;

    public ChannelSyncStartListener(ChannelSyncDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UserChannelSync userChannelSync = dialog.app.userChannelSync;
        SyncChannelsHolder syncChannels = dialog.syncChannels;
        // Starts a sync with the local channels, server channels and settings held by the dialog.
        // syncChannels must be set before the click.
        userChannelSync.startSync(syncChannels.localChannels, syncChannels.serverChannels, syncChannels.settings);
        dialog.finishSync();
        dialog.e1(false, false);
    }
}
