/*
 * Runnable that logs the exception under the "BillingClient" tag and then passes w.l to the
 * listener in the owner's field b, which must be an AcknowledgeListener.
 */
package f.a.a.a;

import app.billing.callbacks.AcknowledgeListener;

public final class e0 implements Runnable {
    public final g0 n;
    public final Exception m;

    @Override
    public final void run() {
        String ex = String.valueOf(this.m);
        int length = ex.length();
        // The capacity is the exception text's length plus 32, the length of the message prefix; a
        // null exception is logged as "null".
        f.e.b.d.g.i.a.b("BillingClient", new StringBuilder(length + 32)
                .append("Error acknowledge purchase; ex: ")
                .append(ex).toString());
        c_2 listener = this.n.b;
        i_2 result = w.l;
        ((AcknowledgeListener) listener).a(result);
    }

    public e0(g0 owner, Exception exception) {
        this.n = owner;
        this.m = exception;
    }
}
