/*
 * Runs the premium purchase dialog: it reads the premium products from the purchase manager and
 * lists each one with its Play price when that is known. onCreateDialog picks the first selected
 * row and wires the three buttons. It also chooses a start state from the arguments or from the
 * account, watches the SKU details and asks for a refresh. From onStart to onStop the fragment is
 * registered on the EventBus, so billing-setup, purchase-success and purchase-result events redraw
 * the state or show an error. Each updateViews call replaces the list adapter but carries over the
 * row the user picked.
 */
package app.pelbelor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.SkuDetails;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

import app.broadcast.AccountManager;
import app.prefs.PurchaseState;
import app.prefs.ResultWithMessage;
import app.prefs.StringHolder;
import app.util.Analytics;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.billing.PurchaseManager;
import de.greenrobot.tvguide.transfer.AppSettings;

/**
 * The premium purchase dialog (callers also know it as PremiumDialogFragment and PremiumDialog). viewState 0 offers the
 * premium products with their Play prices, 1 shows a message (arguments "message", "state" 1), 2 asks to sign in
 * first. The buttons are PremiumPurchaseClickListener, NoThanksClickListener and AboutMoreInfoClickListener.
 */
public class PurchaseDialogFragment extends AppCompatDialogFragment {
    /** Posted when the dialog opens. */
    public static class PurchaseOpenedEvent {
    }

    public PurchaseManager purchaseManager;
    public AccountManager accountManager;
    public List<AppSettings.PremiumProductTO> products;
    public ChoiceAdapter choiceAdapter;
    public int viewState;
    public String analyticsScreen = "purchase-dialog";
    public Button confirmButton;
    public TextView titleText, messageText;
    public ListView productList;
    public String message;
    /**
     * -1 means no row chosen; onCreateDialog fills it from the products, and updateViews copies
     * the adapter's selection back before it replaces the adapter.
     */
    int selected = -1;

    /**
     * Passes null arguments, so the start state comes from whether an account is selected.
     */
    public static void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager, null);
    }

    /** The offer that ends the dashboard's startup dialogs (DashboardStartup): shown to a free user; says if it showed. */
    public static boolean showIfEligible(FragmentActivity activity) {
        if (App.getInstance().getPurchaseManager().isPremium()) {
            return false;
        }
        show(activity.getSupportFragmentManager());
        return true;
    }

    public static void showDialog(FragmentManager fragmentManager) {
        showDialog(fragmentManager, null);
    }

    public static void showDialog(FragmentManager fragmentManager, Bundle arguments) {
        PurchaseDialogFragment dialog = new PurchaseDialogFragment();
        dialog.setArguments(arguments);
        // The tag is fixed, so every dialog shown this way shares the same tag in the
        // FragmentManager.
        dialog.show(fragmentManager, "PurchaseDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog built below supplies the container
        // through setView.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_purchase, null);
        purchaseManager = App.getInstance().getPurchaseManager();
        accountManager = App.getInstance().getAccountManager();
        products = purchaseManager.premiumProducts.getProducts();
        titleText = view.findViewById(R.id.textPurchaseTitle);
        messageText = view.findViewById(R.id.textPurchaseMessage);
        productList = view.findViewById(R.id.listPurchaseProducts);
        confirmButton = view.findViewById(R.id.buttonPurchaseConfirm);
        // Walks backward so the lowest-index product flagged default wins; with no flag, the first
        // step (selected < 0) picks the last index. For three products with none flagged, i=2 sets
        // 2, then i=1 and i=0 change nothing; with products 0 and 1 flagged, the result is 0. An
        // empty list leaves -1.
        for (int i = products.size() - 1; i >= 0; i--) {
            if (products.get(i).defaultSelection_ || selected < 0) selected = i;
        }
        confirmButton.setOnClickListener(new PremiumPurchaseClickListener(this));
        view.findViewById(R.id.buttonPurchaseNoThanks).setOnClickListener(new NoThanksClickListener(this));
        view.findViewById(R.id.buttonPurchaseMoreInfo).setOnClickListener(new AboutMoreInfoClickListener(this));
        Bundle arguments = getArguments();
        message = arguments != null ? arguments.getString("message") : null;
        // With arguments, "state" is used as given (getInt gives 0 if absent); without arguments,
        // 0 if an account is selected, else 2 (the sign-in prompt).
        updateViews(arguments != null ? arguments.getInt("state") : accountManager.hasSelectedAccount() ? 0 : 2);
        // The observer is bound to this fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        purchaseManager.playPurchaseManager.skuDetails.observe(this, new PricesObserver(this));
        purchaseManager.refresh();
        Analytics.trackDialogView(this);
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so the @Subscribe handlers below never touch views of a
        // stopped dialog; the opened event is posted after registering.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new PurchaseOpenedEvent());
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, the mirror of onStart's order.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Shows the given state; the products' rows carry the Play price where Play has told it, else the default. */
    public void updateViews(int state) {
        viewState = state;
        // Null until Play has answered; then every row falls back to the product's default price,
        // e.g. a product with no SKU entry shows "name: " plus its default price.
        Map<String, SkuDetails> details = purchaseManager.playPurchaseManager.skuDetails.getValue();
        String[] rows = new String[products.size()];
        for (int i = 0; i < rows.length; i++) {
            AppSettings.PremiumProductTO product = products.get(i);
            SkuDetails sku = details != null ? details.get(product.getSku()) : null;
            rows[i] = product.getName() + ": " + (sku != null ? sku.getPrice() : product.getDefaultPrice());
        }
        // The adapter is null only on the first call; later calls keep the user's tap instead of
        // the value picked in onCreateDialog.
        if (choiceAdapter != null) selected = choiceAdapter.selectedPosition;
        choiceAdapter = new ChoiceAdapter(requireContext(), rows, R.layout.item_single_choice);
        choiceAdapter.selectedPosition = selected;
        productList.setAdapter(choiceAdapter);
        productList.setOnItemClickListener(new SelectionItemClickListener(choiceAdapter));
        titleText.setText(R.string.purchase_title);
        // State 0 shows the product list with the offer text and buy label; 2 shows the no-account
        // error and sign-in label; any other state shows the message field and OK.
        productList.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        messageText.setText(state == 0 ? getString(R.string.purchase_text) : state == 2
                ? getString(R.string.premium_error_no_google_account) : message);
        confirmButton.setText(state == 0 ? R.string.purchase_buy : state == 2 ? R.string.purchase_sign_in : R.string.purchase_ok);
        // Re-enabled on every redraw, so a button disabled during a purchase becomes usable again.
        confirmButton.setEnabled(true);
    }

    /** Play has not told the product details (no prices): nothing can be bought now. */
    public void onDetailsMissing() {
        showError(getString(R.string.premium_error_no_details));
    }

    /**
     * Keeps the current state and button label; only the text changes and the button is enabled
     * again.
     */
    public void showError(String message) {
        messageText.setText(message);
        confirmButton.setEnabled(true);
    }

    /** Billing is set up (or failed): the offer is shown anew. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PurchaseState state) {
        // Only the offer state is redrawn, so prices refresh there, while a message or sign-in
        // screen stays as it is.
        if (viewState == 0) updateViews(0);
    }

    /** A purchase went through (PlayPurchaseManager): the thanks are shown. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(StringHolder purchaseSuccess) {
        // Set before updateViews, because state 1 reads this field for its text.
        message = getString(R.string.purchase_success);
        updateViews(1);
    }

    /** The purchase flow ended without a purchase; a failure other than a cancel is shown. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ResultWithMessage result) {
        // Enabled on every result; a successful result changes nothing else here.
        confirmButton.setEnabled(true);
        if (!result.success) showError(getString(R.string.premium_error_purchase) + " (" + result.message + ")");
    }
}
