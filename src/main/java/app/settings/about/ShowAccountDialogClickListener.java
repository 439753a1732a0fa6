/*
 * Click handler that opens the account dialog. It casts the premium fragment's host to
 * AboutActivity, so the fragment must be hosted there, calls setupVerifyAccountManager on it, and
 * then shows AccountDialogFragment with the activity's support fragment manager.
 */
package app.settings.about;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import de.greenrobot.tvguide.activity.about.AboutActivity;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;

public final class ShowAccountDialogClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public ShowAccountDialogClickListener(PremiumFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = (AboutActivity) this.fragment.requireActivity();
        activity.setupVerifyAccountManager();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AccountDialogFragment.show(fragmentManager);
    }
}
