/*
 * Handles the purchase dialog's decline button. The dialog is dismissed first, and then a
 * no-thanks event is tracked under the analytics screen name the dialog holds.
 */
package app.pelbelor;

import android.view.View;

import app.util.Analytics;

public final class NoThanksClickListener implements View.OnClickListener {
    public final PurchaseDialogFragment dialog;

    public NoThanksClickListener(PurchaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseDialogFragment dialog = this.dialog;
        dialog.dismiss();
        String str = dialog.analyticsScreen;
        Analytics.trackEvent(str, "no-thanks", null, null);
    }
}
