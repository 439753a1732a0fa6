/*
 * Posts the login dialog's tag with code 0 on EventBus when its positive button is pressed.
 * ToolbarActivity acts on code 0 only for the browser-login tag.
 */
package app.pelbelor;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

public final class ConfirmOkClickListener implements DialogInterface.OnClickListener {
    public final LoginDialogFragment dialog;

    public ConfirmOkClickListener(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new LoginDialogFragment.ConfirmParams(this.dialog.getTag(), 0));
    }
}
