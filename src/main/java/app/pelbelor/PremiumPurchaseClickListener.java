package app.pelbelor;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.common.analytics.Analytics;
import app.core.common.analytics.PurchaseDetails;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;
import de.greenrobot.tvguide.transfer.AppSettings$PremiumProductTO;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
    public final PremiumDialogFragment dialog;

    public PremiumPurchaseClickListener(PremiumDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumDialogFragment dialog = this.dialog;
        String action = null;
        // viewState 0 offers a purchase, 1 only shows a message, 2 asks to add an account; any
        // other value only tracks the click.
        switch (dialog.viewState) {
            case 0:
                // A null billing client means setup is still running, so no purchase starts and
                // the action stays null.
                if (dialog.purchaseManager.billing.client == null) {
                    Toast.makeText(dialog.z(), R.string.error_billing_setup_in_progress, Toast.LENGTH_SHORT).show();
                } else {
                    PurchaseDetails details = dialog.premiumStatus.details;
                    if (details == null) {
                        dialog.onDetailsMissing();
                        // Returns early, so no confirm event is tracked when details are missing.
                        return;
                    } else {
                        // Disabled before launching, so a second tap cannot start a second
                        // purchase flow.
                        dialog.confirmButton.setEnabled(false);
                        try {
                            // The selected choice position indexes the product list, so both must
                            // stay in the same order.
                            AppSettings$PremiumProductTO product = dialog.products.get(dialog.choiceAdapter.selectedPosition);
                            dialog.purchaseManager.launchPurchase(details, dialog.z(), product);
                        } catch (Exception e) {
                            Analytics.log("Launching billing flow failed.");
                            Analytics.logException(e);
                            dialog.showError(dialog.U(R.string.premium_error_purchase));
                        }
                        // Set even when launching failed, so the event counts the attempt.
                        action = "product";

                    }
                }
                break;
            case 1:
                dialog.e1(false, false);
                action = "message";
                break;
            case 2:
                dialog.e1(false, false);
                FragmentManager fragmentManager = dialog.F;
                Intrinsics.d(fragmentManager, "fragmentManager");
                BackStackRecord beginTransaction = new BackStackRecord(fragmentManager);
                Intrinsics.c(beginTransaction, "fragmentManager.beginTransaction()");
                // An existing account dialog is removed in the same transaction so only one stays
                // open.
                Fragment J = fragmentManager.J("AccountDialogFragment");
                if (J != null) {
                    beginTransaction.q(J);
                }
                AccountDialogFragment newInstance = new AccountDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("noaccount", R.string.premium_error_no_google_account);
                bundle.putBoolean("is_purchase_flow", true);
                bundle.putBoolean("is_ask_to_sign_in", false);
                newInstance.T0(bundle);
                newInstance.k1(beginTransaction, "AccountDialogFragment");
                action = "message";
                break;
        }
        String str = dialog.analyticsScreen;
        Analytics.trackEvent(str, "dialog-confirm", action, null);
    }
}
