/*
 * Click handler for the promo option. When the fragment's account chooser has a selected account,
 * it swaps the promo container for the success view; otherwise it shows an error dialog saying
 * promo codes are not supported.
 */
package app.settings.about;

import android.view.View;

import de.greenrobot.tvguide.R;

import app.pelbelor.MessageDialogFragment;

public final class PromoToggleClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public PromoToggleClickListener(PremiumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.accountChooser.hasSelectedAccount()) {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            this.fragment.binding.promoContainer.setVisibility(View.INVISIBLE);
            this.fragment.binding.promoSuccessView.setVisibility(View.VISIBLE);
        } else {
            MessageDialogFragment.showMessage(this.fragment.getActivity(), R.string.promo_error_title, R.string.error_promo_codes_not_supported);
        }
    }
}
