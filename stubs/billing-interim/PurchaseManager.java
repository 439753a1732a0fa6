// INTERIM stand-in for the app's own de.greenrobot.tvguide.billing.PurchaseManager (called members only), so that the
// list widget compiles and reads the premium state until the billing issue brings the real class in: then delete
// stubs/billing-interim (and its source root in pom.xml) and App's interim purchaseManager line.
package de.greenrobot.tvguide.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.billing.callbacks.PremiumProducts;
import app.broadcast.AccountManager;
import app.prefs.BooleanHolder;
import app.tvguide.rpc.RpcClient;

import org.greenrobot.eventbus.EventBus;

public class PurchaseManager {

    public PurchaseManager(Context context, RpcClient rpcClient, AccountManager accountManager,
            SharedPreferences preferences, PremiumProducts premiumProducts) {
    }

    /** The premium state the real manager posts sticky (billing answers unpaid: none until a test posts one). */
    public boolean isPremium() {
        BooleanHolder state = EventBus.getDefault().getStickyEvent(BooleanHolder.class);
        return state != null && state.enabled;
    }
}
