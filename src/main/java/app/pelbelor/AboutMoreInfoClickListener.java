package app.pelbelor;

import android.content.Intent;
import android.view.View;

import app.core.Log;
import app.core.common.analytics.Analytics;
import de.greenrobot.tvguide.activity.about.AboutActivity;

public final class AboutMoreInfoClickListener implements View.OnClickListener {
    public final PremiumDialogFragment dialog;

    public AboutMoreInfoClickListener(PremiumDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumDialogFragment dialog = this.dialog;
        // The dialog is closed before the start is attempted, so it stays closed even when the
        // activity cannot be found.
        dialog.e1(false, false);
        try {
            // Loaded by name, so a missing class is logged and reported instead of crashing.
            Class<?> cls = Class.forName("de.greenrobot.tvguide.activity.about.AboutMobileActivity");
            Intent intent = new Intent(dialog.z(), cls);
            intent.putExtra("show-section", AboutActivity.Section.Premium);
            dialog.c1(intent, null);
        } catch (ClassNotFoundException e) {
            Log.error("Cannot start about", e);
            Analytics.logException(e);
        }
        String str = dialog.analyticsScreen;
        // Tracked whether or not the about screen started.
        Analytics.trackEvent(str, "dialog-more-info", null, null);
    }
}
