package app.billing.callbacks;

import com.smartadserver.android.library.R$id;

import de.greenrobot.tvguide.billing.PlayPurchaseManager;
import de.greenrobot.tvguide.billing.PlayPurchaseManager$processPurchasesAsync$1;

import app.billing.i_2;

import java.util.List;
import java.util.Set;

import l.a.m0;
import l.a.q;
import l.a.z0;

/*
 * Reacts to purchase updates reported by Google Play Billing.
 */
public final class PlayPurchaseUpdateListener {
    public final PlayPurchaseManager manager;

    public PlayPurchaseUpdateListener(PlayPurchaseManager playPurchaseManager) {
        this.manager = playPurchaseManager;
    }

    public final void onPurchasesUpdated(i_2 billingResult, List list) {
        PlayPurchaseManager manager = this.manager;

        // Codes 1, -3 and -1 report the failure with true. Every other failure passes false.
        switch (billingResult.a) {
            case 7:
                // Already owned.
                manager.notifyPurchaseFailed(billingResult, false);
                // Re-query purchases so that local state catches up with the item Play reports as
                // already owned.
                manager.queryPurchasesAsync();
                return;
            case -3:
            case 1:
                // Service timeout
                // User cancelled purchase.
                manager.notifyPurchaseFailed(billingResult, true);
                return;
            case -1:
                // Service Disconnected
                manager.connectToPlayBillingService();
                // The failure is still reported, because reconnecting does not repeat this
                // purchase.
                manager.notifyPurchaseFailed(billingResult, true);
                return;
            case 0:
                // Purchase was successful.
                if (list == null) {
                    // A success with no purchase list has nothing to process and reports no
                    // failure.
                    return;
                }
                // The purchases are handed on as a set, on a fresh job using the manager's
                // dispatcher.
                final Set purchases = k.e.c_2.p(list);
                final q job = R$id.b(null, 1, null);
                final m0 dispatcher = manager.dispatcher;
                // Process the purchases asynchronously in a new coroutine.
                R$id.O(R$id.a(k.f.e_2.a.a_2.d((z0) job, dispatcher)), null, 0, new PlayPurchaseManager$processPurchasesAsync$1(manager, purchases, null), 3, null);
                return;
            case 5:
                // Google Play does not recognize the configuration
                manager.notifyPurchaseFailed(billingResult, false);
                final Object[] objArr = new Object[0];
                p.a.a.d.a("Developer error: Google Play does not recognize the configuration. Make sure the application is configured correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.", objArr);
                return;
            default:
                // Handle any other error codes.
                manager.notifyPurchaseFailed(billingResult, false);
        }
    }
}
