/*
 * Refreshes the purchase dialog when price data arrives. Each non-empty map triggers updateViews
 * with the dialog's current viewState, while null or empty maps are ignored.
 */
package app.pelbelor;

import androidx.lifecycle.Observer;

import app.core.Log;

import java.util.Map;

public final class PricesObserver implements Observer {
    public final PurchaseDialogFragment dialog;

    public PricesObserver(PurchaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        PurchaseDialogFragment dialog = this.dialog;
        Map map = (Map) obj;
        if (map != null && !map.isEmpty()) {
            Log.info("Inventory available, updating with prices");
            dialog.updateViews(dialog.viewState);
        }
    }
}
