/*
 * Click handler that starts sign-in on the account dialog fragment it was created with, leaving
 * all of the work to startSignIn.
 */
package app.settings.about;

import android.view.View;

import de.greenrobot.tvguide.activity.about.AccountDialogFragment;

public final class AccountDialogClickListener implements View.OnClickListener {
    public final AccountDialogFragment dialog;

    public AccountDialogClickListener(AccountDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.startSignIn();
    }
}
