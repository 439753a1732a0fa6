/*
 * Tracks whether the signed-in user has premium by combining Play billing with subscription checks
 * against the server. A SubscriptionState of three timestamps is restored from preferences at
 * construction and on account changes. updateSubscriptionState overwrites it with server
 * SubscriptionInfo. checkPremiumStatus turns it into a premium flag and announces each change
 * through a sticky EventBus event and a widget broadcast. PlayPurchaseManager and the background
 * check tasks get the same single-thread executor, so tasks submitted to it run one after another.
 * Purchases start in launchPurchaseFlow, which tags each one with a SHA-256 payload of the
 * account.
 */
package de.greenrobot.tvguide.billing;

import android.app.Activity;
import de.greenrobot.tvguide.appwidget.ListAppWidget;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.billingclient.api.SkuDetails;

import de.greenrobot.tvguide.rpc.RpcSubscription;
import de.greenrobot.tvguide.transfer.AppSettings;

import app.image.AdEventLogger;
import app.prefs.AccountChangedEvent;
import app.prefs.BooleanHolder;
import app.base.guide.SubscriptionCheckedEvent;
import app.broadcast.AccountManager;
import app.billing.callbacks.PremiumProducts;
import app.billing.callbacks.SubscriptionCheckTask;
import app.tvguide.rpc.RpcClient;
import app.util.Analytics;
import app.util.SkuDetails2;

import com.android.billingclient.api.BillingFlowParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.util.AsyncExecutor;
import org.greenrobot.eventbus.util.ThrowableFailureEvent;

import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Glue between Google Play purchase/subscription API and our server backend. Keeps track of the subscription state and
 * checks against the server automatically.
 */
public class PurchaseManager {
    public final Context context;
    public final PlayPurchaseManager playPurchaseManager;
    public final AccountManager accountManager;
    public final PremiumProducts premiumProducts;
    public final AsyncExecutor taskExecutor;
    /**
     * Timestamps in milliseconds, compared with System.currentTimeMillis(); a fresh instance has
     * all three at 0, which checkPremiumStatus treats as never checked.
     */
    public SubscriptionState subscriptionState;
    public final SharedPreferences preferences;
    public final RpcClient rpcClient;
    /**
     * Persisted under purchases.subscription.sentItems as Base64 of its Java serialization;
     * restored in the constructor and written by saveSentItems.
     */
    public StringSet sentItems;
    /**
     * Three states: null means not yet decided, and isPremium counts it as premium; true or false
     * is the result of the last checkPremiumStatus that saw a change.
     */
    public Boolean premiumState;

    public PurchaseManager(Context context, RpcClient rpcClient, AccountManager accountManager,
            SharedPreferences preferences, PremiumProducts premiumProducts) {

        // The one single-thread executor is shared by PlayPurchaseManager and taskExecutor, so
        // work submitted to it runs strictly in submission order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        playPurchaseManager = new PlayPurchaseManager(context, executor, rpcClient, accountManager, premiumProducts, this);
        this.context = context;
        this.premiumProducts = premiumProducts;
        // Exceptions thrown by tasks run here are posted on EventBus as ThrowableFailureEvent
        // instead of being rethrown.
        taskExecutor = AsyncExecutor.builder().threadPool(executor).failureEventType(ThrowableFailureEvent.class).build();
        this.accountManager = accountManager;
        this.preferences = preferences;
        this.rpcClient = rpcClient;
        String savedSentItems = preferences.getString("purchases.subscription.sentItems", null);
        if (savedSentItems != null) {
            // A corrupt or incompatible saved value is only logged; the null check below then
            // starts from an empty set.
            try {
                sentItems = (StringSet) deserialize(Base64.decode(savedSentItems, Base64.NO_WRAP));
            } catch (Exception e) {
                Timber.e(e, "Can't restore sent items");
            }
        }
        if (sentItems == null) {
            sentItems = new StringSet();
        }

        // Without a selected account nothing is restored, and the user starts as free rather than
        // undecided.
        if (accountManager.hasSelectedAccount()) {
            restoreSubscriptionState();
        } else {
            premiumState = false;
        }
        // Registered last, so no event can reach onUserAccountChanged before the fields above are
        // set.
        EventBus.getDefault().register(this);
    }

    public boolean isBillingReady() {
        // billingReady is null until PlayPurchaseManager has set it; null counts as not ready.
        Boolean ready = playPurchaseManager.billingReady;
        return ready != null && ready;
    }

    public boolean isPremium() {
        Boolean premiumState = this.premiumState;
        // Until checkPremiumStatus has decided, the user is treated as premium, so features aren't
        // withdrawn while the first check is pending.
        boolean isPremium = premiumState == null || premiumState;
        return isPremium;
    }

    public void launchPurchaseFlow(SkuDetails2 keyPair, Activity activity,
            AppSettings.PremiumProductTO premiumProductTO) {
        PlayPurchaseManager playPurchaseManager = this.playPurchaseManager;
        Map<String, SkuDetails> skuDetailsMap = playPurchaseManager.skuDetails.getValue();
        // Details come from the cached skuDetails map; if the map is not loaded or the SKU is
        // unknown, no flow starts and only an error is logged.
        SkuDetails skuDetails = skuDetailsMap == null ? null : skuDetailsMap.get(premiumProductTO.getSku());
        if (skuDetails == null) {
            Timber.e("SkuDetails for " + premiumProductTO.getSku() + " have gone missing.");
        } else {
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            // The payload is the hex SHA-256 of the account's encoded string, see calcPayload.
            String payload = calcPayload(keyPair);
            // Same checks the billing library does when building the flow params
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int size = skuDetailsList.size();
            for (int index = 0; index < size; index++) {
                if (skuDetailsList.get(index) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // With the single entry built above, the multi-SKU type and package checks are
            // skipped.
            if (skuDetailsList.size() > 1) {
                SkuDetails first = skuDetailsList.get(0);
                String type = first.b();
                int typeCount = skuDetailsList.size();
                for (int index = 0; index < typeCount; index++) {
                    SkuDetails other = skuDetailsList.get(index);
                    if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                            && !type.equals(other.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = first.c();
                int packageCount = skuDetailsList.size();
                for (int index = 0; index < packageCount; index++) {
                    SkuDetails other = skuDetailsList.get(index);
                    if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                            && !packageName.equals(other.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            // The flow params are filled directly with the one details entry and the payload, then
            // launched on playPurchaseManager's billing client with the given activity.
            BillingFlowParams params = new BillingFlowParams();
            params.a = !skuDetailsList.get(0).c().isEmpty();
            params.b = payload;
            params.e = null;
            params.c = null;
            params.d = null;
            params.f = 0;
            params.g = skuDetailsList;
            params.h = false;
            playPurchaseManager.getBillingClient().launchBillingFlow(activity, params);
        }
    }

    /**
     * Derives the premium flag from subscriptionState and the clock, and acts only when the flag
     * changes.
     */
    public final void checkPremiumStatus() {
        Timber.d("Checking is premium available");
        SubscriptionState state = subscriptionState;
        // Nothing to decide before the first check
        if (state.lastCheckTime <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        long gracePeriod = 172800000; // 48 hours
        boolean newState;
        // Example: lastCheckTime 1000, nextCheckTime 3000, premiumEndTime 5000. At now 2000 the
        // check is current, and premium holds because 2000 < 5000. At now 4000 the check is
        // overdue; premium still holds since 1000 < 5000 and 4000 < 5000 + 172800000, and it
        // lapses 48 hours after 5000 unless a new check arrives.
        if (now < state.nextCheckTime) {
            newState = now < state.premiumEndTime;
        } else {
            // Check is overdue: premium only lasts for the grace period after its end
            newState = state.lastCheckTime < state.premiumEndTime && now < state.premiumEndTime + gracePeriod;
        }
        // A null premiumState always counts as a change, so the first decision after construction
        // or an account switch is always announced.
        if (premiumState == null || newState != premiumState) {
            Timber.d("Premium status changed: %s", newState);
            Analytics.trackEvent("purchase", "premium-state", newState ? "premium" : "free", null);
            premiumState = newState;
            if (!premiumState) { // reset settings
                preferences.edit().putInt("START_SCREEN", 0).putInt("KEY_APP_THEME", 0).apply();
            }
            // Sticky, so subscribers that register later still receive the current flag; the
            // broadcast tells ListAppWidget that the state changed.
            EventBus.getDefault().postSticky(new BooleanHolder(premiumState));
            Intent updateIntent = new Intent(context, ListAppWidget.class);
            updateIntent.setAction("ListAppWidget.ACTION_PREMIUM_STATE_CHANGED");
            context.sendBroadcast(updateIntent);
        } else {
            Timber.d("Premium status was not changed");
        }
    }

    /**
     * Connects to Play billing (its setup posts PurchaseState), loads the products' details (prices) and checks the
     * subscription when due. Screens that show premium call it.
     */
    public void refresh() {
        playPurchaseManager.connectToPlayBillingService();
        playPurchaseManager.querySkuDetailsAsync();
        refreshSubscription();
    }

    /** Whether a subscription can be bought here: billing is set up and supports subscriptions. */
    public boolean isTrialAvailable() {
        return isBillingReady() && playPurchaseManager.isSubscriptionSupported();
    }

    public void refreshSubscription() {
        // Without a selected account, nothing is checked.
        SkuDetails2 signInAccount = accountManager.selectedAccount;
        if (signInAccount != null) {
            checkSubscription(signInAccount, false);
        }
    }

    /**
     * Checks the latest subscription state in the background.
     */
    public void checkSubscription(SkuDetails2 signInAccount, boolean forced) {
        // The old result is removed first, so sticky subscribers don't take it as the answer to
        // this check.
        EventBus.getDefault().removeStickyEvent(SubscriptionCheckedEvent.class);
        AsyncExecutor taskExecutor = this.taskExecutor;
        SubscriptionCheckTask task = new SubscriptionCheckTask(this, signInAccount, forced);
        // Runs on the shared single-thread executor; a thrown exception comes back as a
        // ThrowableFailureEvent.
        taskExecutor.execute(task);
    }

    /**
     * Holds the instance lock while updating, saving and rechecking. The existing
     * subscriptionState is modified in place: lastCheckTime takes the local clock and the other
     * two come from the server info. It is then saved through the account's cipher, and
     * checkPremiumStatus runs, now past its lastCheckTime > 0 guard.
     */
    public synchronized void updateSubscriptionState(SkuDetails2 signInAccount,
            RpcSubscription.SubscriptionInfo subscriptionInfo) {
        SubscriptionState newState = subscriptionState;
        newState.lastCheckTime = System.currentTimeMillis();
        newState.nextCheckTime = subscriptionInfo.getNextCheckTime();
        newState.premiumEndTime = subscriptionInfo.getPremiumEndTime();
        Timber.d("Got new subscription state: %s", subscriptionState);
        saveSubscriptionState(subscriptionState, preferences, signInAccount.cipher);
        checkPremiumStatus();
    }

    /**
     * Reads the saved state back: Base64 decode, pass the bytes through the selected account's
     * cipher, then deserialize. Any failure, such as data saved for another account, leaves a
     * fresh all-zero state, for which checkPremiumStatus returns without touching premiumState.
     */
    public final void restoreSubscriptionState() {
        SubscriptionState state = null;
        SkuDetails2 signInAccount = accountManager.selectedAccount;
        AdEventLogger cipher = signInAccount != null ? signInAccount.cipher : null;
        String savedSubscriptionState = preferences.getString("purchases.subscription.state", null);
        if (savedSubscriptionState != null) {
            try {
                state = (SubscriptionState) deserialize(
                        cipher.encode(Base64.decode(savedSubscriptionState, Base64.NO_WRAP)));
            } catch (Exception e) {
                Timber.w(e, "Couldn't restore sub state, was likely for different user");
            }
        }
        subscriptionState = state;
        if (subscriptionState == null) {
            subscriptionState = new SubscriptionState();
        }
        checkPremiumStatus();
    }

    /**
     * Serializes the state, passes the bytes through the account's cipher, Base64-encodes them
     * without line breaks and stores the result with apply(); failures are only logged, and the
     * previously saved value stays.
     */
    public static void saveSubscriptionState(SubscriptionState state, SharedPreferences preferences,
            AdEventLogger keyPair) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(state);
            String stringValue = Base64.encodeToString(keyPair.decode(bos.toByteArray()), Base64.NO_WRAP);
            preferences.edit().putString("purchases.subscription.state", stringValue).apply();
        } catch (Exception e) {
            Timber.e(e, "Can't save subscription state");
        }
    }

    /**
     * Runs on the main thread. Both paths start from a fresh state and a null premiumState, so the
     * resulting decision is announced even when it equals the old one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAccountChanged(AccountChangedEvent event) {
        subscriptionState = new SubscriptionState();
        premiumState = null;
        if (event.account != null) {
            Timber.i("User has signed in.");
            // The restore replaces the fresh state with the one saved for this account, and a
            // server check follows.
            restoreSubscriptionState();
            checkSubscription(event.account, false);
        } else {
            Timber.i("User has signed out.");
            // A synthetic state that checkPremiumStatus always resolves to free: nextCheckTime
            // Long.MAX_VALUE keeps the check current, and now < 0 is false.
            subscriptionState.premiumEndTime = 0;
            subscriptionState.lastCheckTime = System.currentTimeMillis();
            subscriptionState.nextCheckTime = Long.MAX_VALUE;
            checkPremiumStatus();
        }
    }

    /**
     * Unlike the subscription state, these bytes are stored without the account cipher, under the
     * key the constructor reads.
     */
    public void saveSentItems() {
        SharedPreferences preferences = this.preferences;
        StringSet item = sentItems;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(item);

            String stringValue = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            preferences.edit().putString("purchases.subscription.sentItems", stringValue).apply();
        } catch (Exception e) {
            Timber.e(e, "Exception while saving sent items to preferences");
        }
    }

    /**
     * Hashes the UTF-8 bytes of the account's encoded string and returns the digest as hex. Every
     * Java platform must provide SHA-256 and UTF-8, so the checked exceptions are only wrapped.
     */
    public static String calcPayload(SkuDetails2 keyPair) {
        String json = keyPair.encoded;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(json.getBytes("UTF-8"));
            return org.greenrobot.essentials.StringUtils.hex(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A named subclass gives the serialized set a concrete type, which the constructor's cast
     * checks on restore.
     */
    public static class StringSet extends HashSet<String> {}

    /** Reads an object that saveSentItems/saveSubscriptionState wrote. */
    static Object deserialize(byte[] bytes) throws Exception {
        // try-with-resources closes the stream; any read or class error goes to the caller, and
        // both callers log it.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
}
