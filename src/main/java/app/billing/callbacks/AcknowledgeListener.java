/*
 * Logs the result of a purchase-acknowledgement callback. A zero in field a writes a debug line.
 * Any other value builds a message from fields a and b and sends it to Analytics.log2.
 */
package app.billing.callbacks;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import app.util.Analytics;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    /**
     * Holds no state, so this one static instance can be shared by every caller.
     */
    public static final AcknowledgeListener instance = new AcknowledgeListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Response code 0 means OK.
        if (billingResult.a == 0) {
            timber.log.Timber.d("Purchase acknowledged.", new Object[0]);
        } else {
            final String msg = "Failed to acknowledge purchase: " + billingResult.a + ' ' + billingResult.b;
            Analytics.log2(msg);
        }
    }
}
