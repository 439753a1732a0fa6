/*
 * Runs when the basic initializer reports it is finished, but only while the dashboard is at least
 * started. It loads today's broadcasts and refreshes the navigation header and the settings
 * summaries. A user with no known account is then sent to setup; anyone else gets the startup
 * dialog chain and the ads. At most one path through the dialog chain runs per call, and a failure
 * inside that chain is logged and recorded without stopping the ad setup.
 */
package app.dashboard.navigation;

import android.content.Context;
import de.greenrobot.tvguide.activity.setup.SetupActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.core.Log;
import de.greenrobot.tvguide.R;
import app.prefs.BasicInitializer;
import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;

import ads.network.ConsentManager;
import de.greenrobot.tvguide.app.AdsOrPremiumDialog;
import app.pelbelor.PurchaseDialogFragment;
import app.pelbelor.TimeZoneDialogFragment;
import app.broadcast.AccountManager;
import app.broadcast.BroadcastManager;

import app.time.TimeFormatter;
import app.util.Analytics;

public final class DashboardStartup implements BasicInitializer.DashboardCallback {
    public final Dashboard2Activity dashboard;

    public DashboardStartup(Dashboard2Activity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onInitFinished() {
        Dashboard2Activity dashboard = this.dashboard;
        // A dashboard that is only created, or already stopped, gets no work from this callback.
        if (dashboard.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            BroadcastManager broadcastManager = dashboard.app.getBroadcastManager();
            broadcastManager.loadDay(TimeFormatter.getTodayInt());
            NavigationAdapter navigationAdapter = dashboard.navigationAdapter;
            navigationAdapter.accountName = dashboard.app.getAccountManager().getAccountName();
            // Position 0 is the navigation header, which shows the account name.
            navigationAdapter.notifyItemChanged(0);
            dashboard.refreshNavigation();
            dashboard.settingsFragment.updateSummaries();

            AccountManager accountManager = dashboard.app.getAccountManager();
            // Setup starts only when there is neither a selected account nor a stored account
            // hash; in that case no premium refresh, dialog or ad runs.
            if (!accountManager.hasSelectedAccount() && accountManager.preferences.getString("purchases.user.account.hash", null) == null) {
                // no account known yet: run the setup first
                dashboard.startActivity(new Intent(dashboard, SetupActivity.class));
            } else {
                dashboard.app.getPremiumManager().refresh();
                // The label lets the consent check below leave the dialog chain early while still
                // reaching the ad setup after the try block.
                startupDialogs:
                try {
                    if (dashboard.getIntent().getBooleanExtra("open_purchase_dialog", false)) {
                        PurchaseDialogFragment.show(dashboard.getSupportFragmentManager());
                        // The extra is removed after use, so the same intent does not open the
                        // purchase dialog again.
                        dashboard.getIntent().removeExtra("open_purchase_dialog");
                    } else {
                        SharedPreferences primeConfig = dashboard.getSharedPreferences("primeconfig", Context.MODE_PRIVATE);
                        // A missing flag counts as true, so the ads-or-premium choice is shown
                        // until the flag is stored as false.
                        if (primeConfig.getBoolean("choose_ads_or_premium_shown", true)) {
                            AdsOrPremiumDialog.show(dashboard, false);
                        } else {
                            if (!dashboard.app.getPremiumManager().isPremium()) {
                                ConsentManager.requestConsentInfo(dashboard);
                                if (!ConsentManager.isConsentResolved(dashboard)) {
                                    Log.error("Not showing other dialogs, need to obtain consent first.");
                                    break startupDialogs;
                                }
                            }
                            if (!dashboard.hasOpenDialog()) {
                                Boolean premium = dashboard.app.getPremiumManager().premiumState;
                                // The purchase dialog is offered only when both showUserMessage
                                // and showIfDeviating return false.
                                if (!dashboard.app.getAppSettings().showUserMessage(dashboard, premium) && !TimeZoneDialogFragment.showIfDeviating(dashboard)) {
                                    PurchaseDialogFragment.showIfEligible(dashboard);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Could not show msg/dialog", e);
                    Analytics.recordError(e);
                }
                dashboard.getAdManager().attach(dashboard);
                dashboard.getAdManager().showBanner(dashboard, (ViewGroup) dashboard.findViewById(R.id.containerAd));
            }
        }
    }
}
