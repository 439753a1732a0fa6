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
        UserChannelSync userChannelSync = dialog.channelStore.userChannelSync;
        SyncChannelsHolder syncChannels = dialog.syncEvent;
        // Applies the server's channels of the conflict event held by the dialog.
        // syncChannels must be set before the click.
        userChannelSync.applyRemoteChannels(syncChannels.syncResult, syncChannels.label, syncChannels.timestamp);
        dialog.unregisterEvents();
        dialog.dismiss();
    }
}
