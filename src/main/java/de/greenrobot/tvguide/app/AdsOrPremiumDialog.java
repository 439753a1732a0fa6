/*
 * Builds a two-button alert for choosing ads or premium. show keeps the origin in the fragment
 * arguments, so it survives recreation. onCreateDialog writes the preference, reads the origin to
 * label analytics events "settings" or "startup", and wires both buttons. Each button records its
 * choice; only the premium one goes on to open the purchase dialog.
 */
package de.greenrobot.tvguide.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.pelbelor.PurchaseDialogFragment;
import app.util.Analytics;
import de.greenrobot.tvguide.R;

/**
 * Lets the user choose between the free app with ads and premium (first start, and the settings' consent row). Once
 * shown, the first-start flag primeconfig:choose_ads_or_premium_shown is cleared; premium opens the purchase dialog.
 */
public class AdsOrPremiumDialog extends AppCompatDialogFragment {
    public static void show(FragmentActivity activity, boolean fromSettings) {
        AdsOrPremiumDialog dialog = new AdsOrPremiumDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("fromSettings", fromSettings);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "AdsOrPremiumDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Written every time the dialog is created, including after a rotation; apply saves in the
        // background.
        requireContext().getSharedPreferences("primeconfig", Context.MODE_PRIVATE).edit()
                .putBoolean("choose_ads_or_premium_shown", false).apply();
        // Read once and captured by both button lambdas.
        String screen = requireArguments().getBoolean("fromSettings") ? "settings" : "startup";
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ads_or_premium_title)
                .setMessage(R.string.ads_or_premium_text)
                .setNegativeButton(R.string.ads_or_premium_ads, (dialog, which) ->
                        Analytics.trackEvent("ads-or-premium", "ads", screen, null))
                .setPositiveButton(R.string.ads_or_premium_premium, (dialog, which) -> {
                    Analytics.trackEvent("ads-or-premium", "premium", screen, null);
                    // Shown on the same manager that holds this dialog.
                    PurchaseDialogFragment.show(getParentFragmentManager());
                })
                .create();
    }
}
