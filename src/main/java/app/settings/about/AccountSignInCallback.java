/*
 * Completion listener for a task with no result value. When getResult does not throw, it clears
 * the stored account name through the dialog's account manager and then closes the dialog.
 */
package app.settings.about;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.broadcast.AccountManager;

import de.greenrobot.tvguide.activity.about.AccountDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSignInCallback implements OnCompleteListener<Void> {
    public final AccountDialogFragment dialog;

    public AccountSignInCallback(AccountDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onComplete(Task<Void> task) {
        try {
            task.getResult(ApiException.class);
            AccountManager accountManager = this.dialog.accountManager;
            // Mirrors a Kotlin lateinit check: an unset accountManager throws here, so
            // setAccountName and closeDialog are not reached.
            if (accountManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountManager");
            }

            accountManager.setAccountName(null);
            this.dialog.closeDialog();
        } catch (ApiException e) {
            // Ignored: the dialog stays open
        }

    }
}
