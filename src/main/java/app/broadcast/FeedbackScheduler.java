/*
 * Stores in shared preferences when the feedback prompt may next appear and whether the user has
 * opted out. scheduleNextPrompt reads the timeout from the cached app settings, falling back to 30
 * days, and stores now plus that timeout as an absolute time.
 */
package app.broadcast;

import android.content.SharedPreferences;

import ads.network.AdManager;

import app.prefs.AppSettingsCache;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.transfer.AppSettings.AppSettingsTO;

public class FeedbackScheduler {

    public final SharedPreferences preferences;
    public final AppSettingsCache settingsManager;
    public final AdManager channelStore;

    public FeedbackScheduler(App app) {
        preferences = app.getPreferences();
        settingsManager = app.getAppSettings();
        channelStore = app.getAdMediator();
    }

    public void scheduleNextPrompt() {
        AppSettingsCache settingsManager = this.settingsManager;
        long timeoutMillis;
        // Holds the settings cache's lock while loading and reading, so the settings object cannot
        // change between the check and the read.
        synchronized (settingsManager) {
            settingsManager.ensureLoaded();
            AppSettingsTO settings = settingsManager.settings;
            // Falls back to 30 days
            timeoutMillis = (settings != null && settings.hasFeedbackTimeoutMs())
                    ? settingsManager.settings.getFeedbackTimeoutMs() : 2592000000L;
        }
        setNextShowTime(timeoutMillis);
    }

    public void markFeedbackGiven() {
        // apply writes the flag asynchronously.
        preferences.edit().putBoolean("FEEDBACK_NEVER_AGAIN", true).apply();
    }

    public final void setNextShowTime(long timeoutMillis) {
        // Stored as absolute epoch millis.
        preferences.edit().putLong("FEEDBACK_NEXT_TIME_TO_SHOW_MS",
                System.currentTimeMillis() + timeoutMillis).apply();
    }
}
