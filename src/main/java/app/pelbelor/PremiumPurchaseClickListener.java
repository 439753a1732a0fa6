/*
 * Drives the purchase dialog's confirm button according to the dialog's viewState. State 0 starts
 * a purchase, 1 just closes the dialog, and 2 closes it and opens the account dialog in
 * purchase-flow mode. Apart from the early return when account details are missing, each tap ends
 * by tracking a dialog-confirm event whose action names what happened.
 */
package app.pelbelor;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.Analytics;
import app.util.SkuDetails2;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;
import de.greenrobot.tvguide.transfer.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
    public final PurchaseDialogFragment dialog;

    public PremiumPurchaseClickListener(PurchaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseDialogFragment dialog = this.dialog;
        String action = null;
        // Any other viewState skips every case and is tracked with a null action.
        switch (dialog.viewState) {
            case 0:
                // While billing isn't ready, only a toast is shown, and the event is tracked with
                // a null action.
                if (!dialog.purchaseManager.isBillingReady()) {
                    Toast.makeText(dialog.requireContext(), R.string.error_billing_setup_in_progress, Toast.LENGTH_SHORT).show();
                } else {
                    SkuDetails2 details = dialog.accountManager.selectedAccount;
                    if (details == null) {
                        // Missing details leave the handler here, so no analytics event is sent
                        // for this tap.
                        dialog.onDetailsMissing();
                        return;
                    } else {
                        // The button is disabled before launching so that a second tap can't start
                        // another flow. It is not re-enabled here, even when the launch throws.
                        dialog.confirmButton.setEnabled(false);
                        try {
                            // The product is the one at the choice list's selected position, as
                            // set by SelectionItemClickListener.
                            AppSettings.PremiumProductTO product = dialog.products.get(dialog.choiceAdapter.selectedPosition);
                            dialog.purchaseManager.launchPurchaseFlow(details, dialog.requireActivity(), product);
                        } catch (Exception e) {
                            Analytics.log("Launching billing flow failed.");
                            Analytics.logException(e);
                            dialog.showError(dialog.getString(R.string.premium_error_purchase));
                        }
                        action = "product";

                    }
                }
                break;
            case 1:
                dialog.dismiss();
                action = "message";
                break;
            case 2:
                dialog.dismiss();
                FragmentManager fragmentManager = dialog.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragmentManager");
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, "fragmentManager.beginTransaction()");
                // Any existing account dialog is removed in the same transaction, so at most one
                // stays under that tag.
                Fragment J = fragmentManager.findFragmentByTag("AccountDialogFragment");
                if (J != null) {
                    beginTransaction.remove(J);
                }
                AccountDialogFragment newInstance = new AccountDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("noaccount", R.string.premium_error_no_google_account);
                bundle.putBoolean("is_purchase_flow", true);
                bundle.putBoolean("is_ask_to_sign_in", false);
                newInstance.setArguments(bundle);
                newInstance.show(beginTransaction, "AccountDialogFragment");
                action = "message";
                break;
        }
        String str = dialog.analyticsScreen;
        Analytics.trackEvent(str, "dialog-confirm", action, null);
    }
}
