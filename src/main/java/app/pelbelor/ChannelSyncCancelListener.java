/*
 * Cancel button handler for the channel sync dialog: it turns user channel sync off, stops the
 * dialog's event handling, then dismisses the dialog, in that order.
 */
package app.pelbelor;

import android.view.View;

import de.greenrobot.tvguide.activity.ChannelSyncDialogFragment;

public final class ChannelSyncCancelListener implements View.OnClickListener {
    public final ChannelSyncDialogFragment dialog;

    public ChannelSyncCancelListener(ChannelSyncDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.channelStore.userChannelSync.setSyncEnabled(false);
        dialog.unregisterEvents();
        dialog.dismiss();
    }
}
