/*
 * Click handler that signs out locally by setting the dialog's account name to null and then
 * closing the dialog.
 */
package app.settings.about;

import android.view.View;

import app.broadcast.AccountManager;

import de.greenrobot.tvguide.activity.about.AccountDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSignOutClickListener implements View.OnClickListener {
    public final AccountDialogFragment dialog;

    public AccountSignOutClickListener(AccountDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AccountManager accountManager = this.dialog.accountManager;
        // If the dialog's accountManager was never assigned, this throws Kotlin's
        // uninitialized-property exception and the dialog stays open.
        if (accountManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountManager");
        }

        accountManager.setAccountName(null);
        this.dialog.closeDialog();
    }
}
