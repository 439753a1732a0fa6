/*
 * Keeps a Context and creates a z bound to this instance and the given purchase update listener.
 */
package f.a.a.a;

import android.content.Context;

import app.billing.callbacks.PlayPurchaseUpdateListener;

public final class a0 {
    public final Context a;
    public final z b;

    public a0(Context context, PlayPurchaseUpdateListener listener) {
        this.a = context;
        this.b = new z(this, listener);
    }

}
