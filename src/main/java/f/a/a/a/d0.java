/*
 * Runnable that reports w.m and the string in n.a to the listener, which must be a ConsumeListener
 * or the cast throws.
 */
package f.a.a.a;

import app.billing.callbacks.ConsumeListener;

public final class d0 implements Runnable {
    public final k_2 m;
    public final j_2 n;

    @Override
    public final void run() {
        ((ConsumeListener) this.m).a(w.m, this.n.a);
    }

    public d0(k_2 listener, j_2 params) {
        this.m = listener;
        this.n = params;
    }
}
