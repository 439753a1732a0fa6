/*
 * Posts the login dialog's tag with code 1 on EventBus when its negative button is pressed.
 * Subscribers use the tag to tell which dialog answered.
 */
package app.pelbelor;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

public final class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
    public final LoginDialogFragment dialog;

    public ConfirmCancelClickListener(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new LoginDialogFragment.ConfirmParams(this.dialog.getTag(), 1));
    }
}
