/*
 * Click handler that opens the purchase dialog using the fragment manager of the premium fragment
 * it was built with.
 */
package app.settings.about;

import android.view.View;

import app.pelbelor.PurchaseDialogFragment;

public final class AboutLinkClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public AboutLinkClickListener(PremiumFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        PurchaseDialogFragment.show(this.fragment.getFragmentManager());
    }
}
