/*
 * Handles the purchase dialog's more-info button. It closes the dialog, opens the about screen at
 * its premium section and records the tap under the dialog's analytics screen name.
 */
package app.pelbelor;

import android.content.Intent;
import android.view.View;

import app.core.Log;
import app.util.Analytics;
import de.greenrobot.tvguide.activity.about.AboutActivity;

public final class AboutMoreInfoClickListener implements View.OnClickListener {
    public final PurchaseDialogFragment dialog;

    public AboutMoreInfoClickListener(PurchaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseDialogFragment dialog = this.dialog;
        dialog.dismiss();
        try {
            // The about activity is looked up by name at run time. If the class can't be loaded,
            // the error is logged and reported, and the analytics event below is still sent.
            Class<?> cls = Class.forName("de.greenrobot.tvguide.activity.about.AboutMobileActivity");
            Intent intent = new Intent(dialog.requireContext(), cls);
            intent.putExtra("show-section", AboutActivity.Section.Premium);
            dialog.startActivity(intent, null);
        } catch (ClassNotFoundException e) {
            Log.error("Cannot start about", e);
            Analytics.logException(e);
        }
        String str = dialog.analyticsScreen;
        Analytics.trackEvent(str, "dialog-more-info", null, null);
    }
}
