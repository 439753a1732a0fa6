package app.billing.callbacks;

import app.billing.i_2;

import app.util.Analytics;

/**
 * One shared stateless instance serves every acknowledge result.
 */
public final class AcknowledgeListener implements f.a.a.a.c_2 {
    public static final AcknowledgeListener instance = new AcknowledgeListener();

    @Override
    public final void a(i_2 billingResult) {
        // Response code 0 means OK.
        if (billingResult.a == 0) {
            p.a.a.d.a("Purchase acknowledged.", new Object[0]);
        } else {
            // A failure is reported to analytics with its response code and debug message.
            final String msg = "Failed to acknowledge purchase: " + billingResult.a + ' ' + billingResult.b;
            Analytics.log2(msg);
        }
    }
}
