/*
 * Click handler that asks NavigationHelper to open the subscription-management URL string resource
 * with the premium fragment's context; requireContext throws if the fragment is no longer
 * attached.
 */
package app.settings.about;

import android.view.View;

import de.greenrobot.tvguide.R;

import app.prefs.NavigationHelper;

public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public ManageSubscriptionClickListener(PremiumFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.openLinkOrWarn(this.fragment.requireContext(), R.string.aboutPremium_manageSubscriptionUrl);
    }
}
