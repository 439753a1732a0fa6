/*
 * Shows the premium screen, switching between a not-subscribed layout (an optional trial container
 * plus promo entry) and a subscribed layout in response to events on the default EventBus. The
 * purchase and account managers come from the App singleton in onCreateView. The fragment
 * registers with the bus in onStart, then asks the purchase manager to refresh, and unregisters in
 * onStop. Every subscriber runs on the main thread in posting order and writes to the binding,
 * which exists from onCreateView to onDestroyView. Promo results raise an error dialog or a
 * success dialog, and account changes refresh the account label.
 */
package app.settings.about;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.billing.PurchaseManager;

import app.prefs.AccountChangedEvent;
import app.prefs.BooleanHolder;
import app.core.guide.PromoActivatedEvent;
import app.prefs.PromoResultHolder;
import app.prefs.PurchaseState;
import app.broadcast.AccountManager;
import app.databinding.FragmentAboutPremiumBinding;
import app.pelbelor.MessageDialogFragment;
import app.pelbelor.PurchaseDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PremiumFragment extends Fragment  {

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onStart calls refresh on
     * it.
     */
    public PurchaseManager purchaseManager;
    public AccountManager accountChooser;
    public FragmentAboutPremiumBinding binding;

    @Override public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Registering before the refresh lets purchase events posted in response reach this
        // subscriber.
        purchaseManager.refresh();
    }

    @Override public void onStop() {
        super.onStop();
        // Events posted while stopped are missed, except the sticky BooleanHolder, which is
        // delivered again on the next register.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides both the trial and promo containers, switches the header to its subscribed text and
     * renders the account string as HTML.
     */
    public final void showSubscribed() {
        binding.containerSubscribe.setVisibility(View.GONE);
        binding.containerPromo.setVisibility(View.GONE);
        binding.textViewPremiumHeader.setText(R.string.aboutPremium_headerSubscribed);
        String accountLabel = getString(R.string.aboutPremium_account);
        binding.textViewPremium.setText(Html.fromHtml(accountLabel));
    }

    public final void showPremiumState() {
        // Show the subscribe container only if available, always show the promo container
        boolean trialVisible = purchaseManager.isTrialAvailable();
        // Trial availability alone decides whether the subscribe container shows.
        binding.containerSubscribe.setVisibility(trialVisible ? View.VISIBLE : View.GONE);
        binding.containerPromo.setVisibility(View.VISIBLE);
        // Show text as not yet subscribed
        binding.textViewPremiumHeader.setText(R.string.aboutPremium_header);
        binding.textViewPremium.setText(R.string.aboutPremium_text);
    }

    public void updateAccountLabel() {
        // Falls back to a fixed "none" string when no account is selected.
        if (accountChooser.hasSelectedAccount()) {
            binding.textViewChooseAccount.setText(accountChooser.getAccountName());
        } else {
            binding.textViewChooseAccount.setText(R.string.premium_selecting_account_none);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_premium, container, false);
        binding = FragmentAboutPremiumBinding.bind(view);

        purchaseManager = App.getInstance().getPurchaseManager();
        accountChooser = App.getInstance().getAccountManager();
        // display html stuff
        binding.textViewPremium.setText(Html.fromHtml(getString(R.string.aboutPremium_text)));
        binding.buttonPromo.setOnClickListener(new RedeemPromoClickListener(this));
        binding.buttonManageSubscription.setOnClickListener(new ManageSubscriptionClickListener(this));
        binding.buttonBuyPremium.setOnClickListener(new AboutLinkClickListener(this));
        binding.buttonAboutPremiumPromo.setOnClickListener(new PromoToggleClickListener(this));
        // Without any accounts the label is hidden and gets no click listener; an
        // AccountChangedEvent still calls updateAccountLabel and sets text on the hidden view.
        if (!accountChooser.hasAccounts()) {
            // no accounts, just hide the button entirely
            binding.textViewChooseAccount.setVisibility(View.GONE);
        } else {
            // Show the selected account
            updateAccountLabel();
            // Add click listener to show account dialog
            binding.textViewChooseAccount.setOnClickListener(new ShowAccountDialogClickListener(this));
        }
        // Starts in the not-subscribed layout; a sticky BooleanHolder delivered on registration in
        // onStart can switch it to subscribed.
        showPremiumState();
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PurchaseState e) {
        Boolean subscribed = e.subscribed;
        // Null and true both leave the layout unchanged; only an explicit false switches to the
        // not-subscribed layout.
        if (subscribed != null
            && !subscribed) {
            showPremiumState();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEventMainThread(BooleanHolder premiumResultEvent) {
        if (premiumResultEvent.enabled) {
            accountChooser.getAccountName();
            showSubscribed();
        } else {
            showPremiumState();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PromoResultHolder holder) {
        int errorResId = R.string.error_promo_unknown;
        // Ordinals 2 to 6 select specific messages, and any other ordinal, including 0 and 1,
        // keeps the generic one. The mapping follows the enum's declaration order, so reordering
        // its constants changes which message shows.
        switch (holder.resultCode.ordinal()) {
            case 2: errorResId = R.string.error_promo_already_activated; break;
            case 3: errorResId = R.string.error_promo_retry; break;
            case 4: errorResId = R.string.error_promo_no_existence; break;
            case 5: errorResId = R.string.error_promo_expired; break;
            case 6: errorResId = R.string.error_promo_count_exceeded; break;
        }
        MessageDialogFragment.showMessage(getContext(), R.string.promo_error_title, errorResId);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(AccountChangedEvent accountChangedEvent) {
        updateAccountLabel();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PromoActivatedEvent promoActivatedEvent) {
        FragmentManager manager = getFragmentManager();
        String message = getString(R.string.promo_activated);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        // The dialog gets the localized success text under "message" and the value 1 under
        // "state".
        bundle.putInt("state", 1);
        PurchaseDialogFragment.showDialog(manager, bundle);
        // Asks the app's ad mediator to show with the current context once the success dialog is
        // up; the promo input is cleared next.
        App.getInstance().getAdMediator().show(getContext());
        // now clear the edit text
        binding.editTextPromo.setText("");
    }
}
