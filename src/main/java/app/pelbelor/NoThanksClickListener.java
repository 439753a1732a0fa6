package app.pelbelor;

import android.view.View;

import app.core.common.analytics.Analytics;

public final class NoThanksClickListener implements View.OnClickListener {
    public final PremiumDialogFragment dialog;

    public NoThanksClickListener(PremiumDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumDialogFragment dialog = this.dialog;
        dialog.e1(false, false);
        String str = dialog.analyticsScreen;
        Analytics.trackEvent(str, "no-thanks", null, null);
    }
}
