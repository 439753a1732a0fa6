/*
 * Logs the result of a consume callback in the same way as acknowledgement. A zero in field a
 * gives a debug line. Any other value sends a message built from fields a and b to Analytics.log2.
 * The purchase token is not used.
 */
package app.billing.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import app.util.Analytics;

public final class ConsumeListener implements ConsumeResponseListener {
    public static final ConsumeListener instance = new ConsumeListener();

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Response code 0 means OK.
        if (billingResult.a == 0) {
            // Handle the success of the consume operation.
            timber.log.Timber.d("Purchase consumed.", new Object[0]);
        } else {
            // Handle error responses.
            final String msg = "Failed to consume purchase: " + billingResult.a + ' ' + billingResult.b;
            Analytics.log2(msg);
        }
    }

}
