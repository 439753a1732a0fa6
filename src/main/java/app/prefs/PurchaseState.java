/*
 * Immutable snapshot of subscribed and trial flags, fixed when it is constructed.
 */
package app.prefs;

import de.greenrobot.tvguide.billing.PurchaseManager;

import java.lang.ref.WeakReference;

public class PurchaseState {
    public PurchaseState(PurchaseManager pm, boolean subscribed, boolean trial) {
        new WeakReference<>(pm);
        this.subscribed = subscribed;
        this.trial = trial;
    }
    public final boolean subscribed;
    public final boolean trial;
}
