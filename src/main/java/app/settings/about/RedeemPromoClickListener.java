/*
 * Click handler that redeems the promo code typed into the premium fragment's input field. Only
 * when the text is non-empty and the app's account manager has a selected account does it start an
 * ActivatePromoTask with the fragment's purchase manager and activity, the label "redeemPromo",
 * that account and the code. In every other case the click has no visible effect.
 */
package app.settings.about;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.billing.PurchaseManager;

import app.util.SkuDetails2;
import app.billing.callbacks.ActivatePromoTask;

public final class RedeemPromoClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public RedeemPromoClickListener(PremiumFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        String promoCode = this.fragment.binding.promoCodeInput.getText().toString();
        if (!TextUtils.isEmpty(promoCode)) {
            SkuDetails2 selectedAccount = App.getInstance().getAccountManager().selectedAccount;
            if (selectedAccount != null) {
                PurchaseManager purchaseManager = this.fragment.purchaseManager;
                FragmentActivity fragmentActivity = this.fragment.getActivity();
                new ActivatePromoTask(purchaseManager, fragmentActivity, "redeemPromo", selectedAccount, promoCode).execute((Object[]) null);
            }
        }
    }
}
