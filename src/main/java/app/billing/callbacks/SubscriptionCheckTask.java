/*
 * Refreshes subscription state from the backend when a check is due or forced, then reloads
 * settings and posts a sticky SubscriptionCheckedEvent. run compares the current time with
 * subscriptionState.nextCheckTime on the PurchaseManager. When a check is due, it fetches state
 * for the purchase's encrypted bytes and passes it to updateSubscriptionState. The reload and
 * event follow whether the check ran, was skipped or failed with an Exception.
 */
package app.billing.callbacks;

import de.greenrobot.net.error.BackendException;
import de.greenrobot.tvguide.billing.PurchaseManager;

import app.base.guide.SubscriptionCheckedEvent;
import app.util.Analytics;
import app.util.SkuDetails2;

import java.util.Date;

public final class SubscriptionCheckTask implements org.greenrobot.eventbus.util.AsyncExecutor.RunnableEx {
    public final PurchaseManager manager;
    public final SkuDetails2 purchase;
    public final boolean forceCheck;

    @Override
    public final void run() {
        PurchaseManager manager = this.manager;
        SkuDetails2 skuDetails2 = purchase;
        boolean forceCheck = this.forceCheck;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            long nextCheckTime = manager.subscriptionState.nextCheckTime;
            // Example: with nextCheckTime 1000, a time of 999 skips unless forceCheck is set; 1000
            // or later checks.
            if (forceCheck || currentTimeMillis >= nextCheckTime) {
                Object[] objArr = new Object[]{new Date(nextCheckTime)};
                timber.log.Timber.d("Checking subscription state, required check time: %s", objArr);
                try {
                    manager.updateSubscriptionState(skuDetails2, manager.rpcClient.getSubscriptionState(skuDetails2.encrypted));
                } catch (BackendException e) {
                    final Object[] objArr3 = new Object[0];
                    timber.log.Timber.e(e, "Can't get subscription info from Prime Guide server", objArr3);
                }
            } else {
                Object[] objArr2 = new Object[]{new Date(nextCheckTime)};
                timber.log.Timber.d("No need to check subscription state, required check time: %s", objArr2);
            }
        } catch (java.lang.Exception e2) {
            final Object[] objArr4 = new Object[0];
            timber.log.Timber.e(e2, "Can't get subscription info from Prime Guide server", objArr4);
            Analytics.recordError(e2);
        }
        manager.premiumProducts.settings.loadFromFile();
        // postSticky keeps the last event so subscribers that register later still receive it.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new SubscriptionCheckedEvent());
    }

    public SubscriptionCheckTask(PurchaseManager purchaseManager, SkuDetails2 skuDetails2, boolean forceCheck) {
        this.manager = purchaseManager;
        this.purchase = skuDetails2;
        this.forceCheck = forceCheck;
    }
}
