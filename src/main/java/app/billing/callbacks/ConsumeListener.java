package app.billing.callbacks;

import app.billing.i_2;
import app.billing.k_2;

import app.util.Analytics;

/**
 * Stateless, so one shared instance handles every consume result. The purchase token is not read
 * here.
 */
public final class ConsumeListener implements k_2 {
    public static final ConsumeListener instance = new ConsumeListener();

    @Override
    public final void a(i_2 billingResult, String purchaseToken) {
        // Response code 0 means OK.
        if (billingResult.a == 0) {
            // Handle the success of the consume operation.
            p.a.a.d.a("Purchase consumed.", new Object[0]);
        } else {
            // Handle error responses.
            final String msg = "Failed to consume purchase: " + billingResult.a + ' ' + billingResult.b;
            // Nothing is retried here.
            Analytics.log2(msg);
        }
    }

}
