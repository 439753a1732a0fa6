/*
 * Background job submitted by AppSettingsCache.startDownload. It fetches the settings file,
 * reloads the cache from it and posts a change event. It releases the cache's in-progress flag in
 * a finally block, whatever the outcome.
 */
package app.prefs;

import app.core.Log;
import app.util.Analytics;
import app.image.Downloader;
import de.greenrobot.net.UnexpectedHttpCodeException;

import java.io.IOException;

public final class SettingsDownloadTask implements Runnable {
    public final AppSettingsCache manager;

    @Override public final void run() {
        AppSettingsCache manager = this.manager;
        manager.getClass();
        try {
            try {
                Downloader.downloadToFile(manager.url, manager.settingsFile);
                // loadFromFile catches its own errors, so the next lines run and the event is
                // posted even when the downloaded data fails to verify.
                manager.loadFromFile();
                manager.settingsMissing = false;
                manager.postSettingsChanged();
            } catch (UnexpectedHttpCodeException e) {
                int code = e.getCode();
                // A 404 means the server has no settings: the local copy is dropped, and
                // settingsMissing blocks further downloads. The event fires only if settings were
                // loaded before.
                if (code == 404) {
                    manager.settingsFile.delete();
                    boolean hadSettings = manager.settings != null;
                    manager.settings = null;
                    manager.settingsMissing = true;
                    Log.debug("No remote app settings found");
                    if (hadSettings) {
                        manager.postSettingsChanged();
                    }
                } else {
                    // Other codes leave the file and settings untouched, so downloadIfStale may
                    // try again after 60 seconds.
                    Log.warn("Unexpected HTTP response for app.settings: " + code);
                }
            } catch (IOException e) {
                Log.debug("Could not download app.settings: " + e);
            } catch (Exception e) {
                Log.debug("Could not download app.settings", e);
                Analytics.recordError(e);
            }
        } finally {
            // compareAndSet fails only if the flag was already false, which startDownload never
            // leaves while this task runs; that case is logged and reported.
            if (!manager.downloadInProgress.compareAndSet(true, false)) {
                Exception internalError = new Exception("Internal error");
                Log.error("Ohoh", internalError);
                Analytics.recordError(internalError);
            }
        }
    }

    public SettingsDownloadTask(AppSettingsCache manager) {
        this.manager = manager;
    }
}
