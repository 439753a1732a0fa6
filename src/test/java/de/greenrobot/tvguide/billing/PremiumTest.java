/*
 * Exercises the premium paths against a BackendStandIn and BillingClient's static purchases list,
 * which tests fill and stop clears. start points the app at the backend, waits for the settings
 * cache to load and for the sticky SubscriptionCheckedEvent that setting an account triggers, then
 * builds a themed FragmentActivity to host dialogs and fragments. waitFor is the shared sync
 * point: it alternately drains the main looper and sleeps until a condition holds, then asserts
 * it. Each test shows a purchase, promo or choice UI, drives it, and checks that isPremium stays
 * false and no purchase was sent.
 */
package de.greenrobot.tvguide.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.base.guide.SubscriptionCheckedEvent;
import app.pelbelor.PurchaseDialogFragment;
import app.settings.about.PremiumFragment;

import backend.BackendStandIn;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.app.AdsOrPremiumDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Premium against the stand-ins: Play lists the products with its prices and holds no purchase, the backend says not
 * subscribed and refuses promo codes. A signed-in user stays free.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private BackendStandIn backend;
    private App app;
    /**
     * The tests read its playPurchaseManager and sentItems fields directly.
     */
    private PurchaseManager purchaseManager;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        app.getPreferences().edit().putString("backend_url", backend.url()).commit();
        // the backend's premium products (app.settings), fetched by the app's settings cache, which follows backend_url
        waitFor(() -> app.getAppSettings().settings != null);
        purchaseManager = app.getPurchaseManager();
        app.getAccountManager().setAccountName("viewer@example.com"); // checks the subscription
        // The event is sticky, so this also passes when the check finished before the wait began.
        waitFor(() -> EventBus.getDefault().getStickyEvent(SubscriptionCheckedEvent.class) != null);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme has to be set before setup() creates the activity, because AppCompat dialogs
        // shown on it need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    @After
    public void stop() {
        // purchases is static and outlives a test, so it is cleared to keep one test's purchase
        // out of the next.
        BillingClient.purchases.clear();
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, 50 ms apart, about 5 seconds; each round drains the main looper first
        // so posted work can satisfy the condition.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last drain and check follow, so a condition met in the final round still passes and
        // one never met fails the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void dialogListsPlayPricesAndItsPurchaseFlowEndsUnpaid() throws Exception {
        assertFalse(purchaseManager.isPremium());
        PurchaseDialogFragment.show(activity.getSupportFragmentManager());
        // SKU details arrive asynchronously and the dialog's price rows are built from them.
        waitFor(() -> purchaseManager.playPurchaseManager.skuDetails.getValue() != null);
        PurchaseDialogFragment dialog = (PurchaseDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PurchaseDialogFragment");
        // Each label joins the product name with its price from the SKU details, the year before
        // the month.
        assertEquals(Arrays.asList("Premium for one year: 9,99 €", "Premium for one month: 1,49 €"),
                Arrays.asList(dialog.choiceAdapter.getItem(0), dialog.choiceAdapter.getItem(1)));
        assertEquals(0, dialog.choiceAdapter.selectedPosition); // the settings' default selection

        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.confirmButton.isEnabled()); // the flow ended without a purchase
        // No purchase came back from the flow, so nothing was sent to the backend.
        assertTrue(purchaseManager.sentItems.isEmpty());
        assertFalse(purchaseManager.isPremium());
    }

    @Test
    public void aPurchaseHeldByPlayIsStillRejectedByTheSignatureCheck() throws Exception {
        // The payload is computed for the signed-in account, so the purchase carries the payload
        // the app expects for this user.
        String payload = PurchaseManager.calcPayload(app.getAccountManager().selectedAccount);
        // The second argument is the purchase's signature string.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"premium_year\",\"purchaseToken\":\"token-1\","
                + "\"developerPayload\":\"" + payload + "\"}", "c2lnbmF0dXJl"));
        // the Play key stays hidden (not decoded), so no signature can be verified
        PlayPurchaseManager play = purchaseManager.playPurchaseManager;
        // queryPurchases returns the purchase added above; processing it must throw IOException.
        assertThrows(IOException.class, () -> play.processPurchases(new HashSet<>(
                play.getBillingClient().queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList())));
        assertTrue(purchaseManager.sentItems.isEmpty());
        assertFalse(purchaseManager.isPremium());
    }

    @Test
    public void theAdsOrPremiumChoiceIsShownOnceAndPremiumOpensThePurchaseDialog() throws Exception {
        AdsOrPremiumDialog.show(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The default here is true, so this passes only if showing the dialog stored false under
        // that key.
        assertFalse(app.getSharedPreferences("primeconfig", 0).getBoolean("choose_ads_or_premium_shown", true));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PurchaseDialogFragment") != null);
    }

    @Test
    public void aPromoCodeRefusedByTheBackendIsShownAndLeavesTheUserFree() throws Exception {
        PremiumFragment fragment = new PremiumFragment();
        // commitNow attaches the fragment synchronously, so its binding exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(app.getString(R.string.aboutPremium_header), fragment.binding.textViewPremiumHeader.getText().toString());
        fragment.binding.buttonAboutPremiumPromo.performClick();
        fragment.binding.editTextPromo.setText("FREE-PREMIUM");
        // Sends the typed code to the backend, which refuses it; the answer arrives
        // asynchronously.
        fragment.binding.buttonPromo.performClick();

        // The refusal appears as a MessageDialogFragment, added once waitFor has drained the
        // looper enough times.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("MessageDialogFragment") != null);
        Dialog message = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageDialogFragment")).getDialog();
        assertEquals(app.getString(R.string.error_promo_no_existence),
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        assertFalse(purchaseManager.isPremium());
        // The header still shows the free-user text, so the refusal changed nothing on screen.
        assertEquals(app.getString(R.string.aboutPremium_header), fragment.binding.textViewPremiumHeader.getText().toString());
    }
}
