/*
 * Routes purchase-update callbacks to a PlayPurchaseManager by switching on the billing result's
 * field a. Codes -3, 1 and -1 call notifyPurchaseFailed with true; 7, 5 and unlisted codes pass
 * false. Code 7 also re-queries purchases, and -1 starts a reconnect before reporting. Code 0
 * hands a deduplicated set of the purchases to processPurchasesAsync.
 */
package app.billing.callbacks;

import de.greenrobot.tvguide.billing.PlayPurchaseManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * Reacts to purchase updates reported by Google Play Billing.
 */
public final class PlayPurchaseUpdateListener implements PurchasesUpdatedListener {
    public final PlayPurchaseManager manager;

    public PlayPurchaseUpdateListener(PlayPurchaseManager playPurchaseManager) {
        this.manager = playPurchaseManager;
    }

    /**
     * list may be null and is read only in case 0.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        PlayPurchaseManager manager = this.manager;

        switch (billingResult.a) {
            case 7:
                // Already owned.
                manager.notifyPurchaseFailed(billingResult, false);
                // Fetches the current purchases again after the failure has been reported.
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
                manager.notifyPurchaseFailed(billingResult, true);
                return;
            case 0:
                // Purchase was successful.
                if (list == null) {
                    // A success with a null list does nothing: no processing and no failure
                    // notice.
                    return;
                }
                // Copying into a HashSet drops entries that are equal before they are processed.
                final Set purchases = new HashSet<>(list);
                // Process the purchases asynchronously in a new coroutine.
                manager.processPurchasesAsync(purchases);
                return;
            case 5:
                // Google Play does not recognize the configuration
                manager.notifyPurchaseFailed(billingResult, false);
                final Object[] objArr = new Object[0];
                timber.log.Timber.d("Developer error: Google Play does not recognize the configuration. Make sure the application is configured correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.", objArr);
                return;
            default:
                // Handle any other error codes.
                manager.notifyPurchaseFailed(billingResult, false);
        }
    }
}
