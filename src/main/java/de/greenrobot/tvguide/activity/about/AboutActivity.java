package de.greenrobot.tvguide.activity.about;

import app.pelbelor.ToolbarActivity;

import de.greenrobot.tvguide.App;

/**
 * Base of the about screen (info, settings, premium and FAQ pages): its toolbar, and the sections an intent's
 * "show-section" extra opens.
 */
public abstract class AboutActivity extends ToolbarActivity {
    /** The pages in pager order; Terms opens the info page with the terms expanded, Help the FAQ. */
    public enum Section {
        Terms, Settings, Premium, Help
    }

    /** Sets up the toolbar of the content view as the action bar. */
    public void updateActionBar() {
        setupToolbar();
    }

    public abstract void showSecondPage();

    /**
     * Before the account dialog: the account the user picks is verified by the purchase manager (it checks the
     * subscription on AccountChangedEvent), which the App makes on its init thread; it is there once this returns.
     */
    public void setupVerifyAccountManager() {
        ((App) getApplication()).waitUntilInitialized();
    }
}
