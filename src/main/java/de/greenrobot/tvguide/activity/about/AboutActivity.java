package de.greenrobot.tvguide.activity.about;

import app.pelbelor.ToolbarActivity;

/**
 * Base of the about screen (info, settings, premium and FAQ pages): its toolbar, and the sections an intent's
 * "show-section" extra opens.
 */
public abstract class AboutActivity extends ToolbarActivity {
    /** The pages in pager order; Terms opens the info page with the terms expanded, Help the FAQ. */
    public enum Section {
        /**
         * Order matters: it follows the pager's pages, so both change together.
         */
        Terms, Settings, Premium, Help
    }

    /** Sets up the toolbar of the content view as the action bar. */
    public void updateActionBar() {
        // The content view must be set first, since the toolbar is looked up in it.
        setupToolbar();
    }

    public abstract void showSecondPage();

    /**
     * Called before the account dialog opens (premium page). Nothing to set up here: AccountDialogFragment runs the
     * Google sign-in and takes its result itself.
     */
    public void setupVerifyAccountManager() {
    }
}
