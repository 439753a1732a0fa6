/*
 * Resolves the premium screen's views from the given root once, in the private constructor, and
 * exposes them as final fields. Unlike the about binding, bind accepts any View as its root. Two
 * fields alias one view, so a change made through either name shows in the other.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.tvguide.R;

/**
 * View binding of fragment_about_premium (the views PremiumFragment and its listeners use). The promo code field is
 * editTextPromo; RedeemPromoClickListener reads it as promoCodeInput.
 */
public final class FragmentAboutPremiumBinding {
    public final View root;
    public final TextView textViewPremiumHeader;
    public final TextView textViewPremium;
    public final TextView textViewChooseAccount;
    public final View containerSubscribe;
    public final View containerPromo;
    /**
     * containerPromo and promoContainer come from different ids, so they are two separate views
     * despite their similar names.
     */
    public final View promoContainer;
    public final View promoSuccessView;
    public final EditText editTextPromo;
    public final EditText promoCodeInput;
    public final Button buttonPromo;
    public final Button buttonManageSubscription;
    public final Button buttonBuyPremium;
    public final Button buttonAboutPremiumPromo;

    private FragmentAboutPremiumBinding(View root) {
        this.root = root;
        textViewPremiumHeader = root.findViewById(R.id.textViewPremiumHeader);
        textViewPremium = root.findViewById(R.id.textViewPremium);
        textViewChooseAccount = root.findViewById(R.id.textViewChooseAccount);
        containerSubscribe = root.findViewById(R.id.containerSubscribe);
        containerPromo = root.findViewById(R.id.containerPromo);
        promoContainer = root.findViewById(R.id.promoContainer);
        promoSuccessView = root.findViewById(R.id.promoSuccessView);
        editTextPromo = root.findViewById(R.id.editTextPromo);
        // Has to come after the editTextPromo lookup; placed earlier, it would copy null.
        promoCodeInput = editTextPromo;
        buttonPromo = root.findViewById(R.id.buttonPromo);
        buttonManageSubscription = root.findViewById(R.id.buttonManageSubscription);
        buttonBuyPremium = root.findViewById(R.id.buttonBuyPremium);
        buttonAboutPremiumPromo = root.findViewById(R.id.buttonAboutPremiumPromo);
    }

    public static FragmentAboutPremiumBinding bind(View view) {
        return new FragmentAboutPremiumBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
