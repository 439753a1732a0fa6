package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import app.core.Log;
import app.image.AdEventLogger;
import app.image.Downloader;
import app.util.Analytics;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.transfer.AppSettings.AppSettingsTO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.greenrobot.eventbus.EventBus;

/**
 * Stands in for the app's app.prefs.AppSettingsCache (src/main/java, out of the build until the about and settings
 * issue, 12 of 17, brings it in with its user-message dialog, which needs AboutActivity; delete this file then): the
 * remote settings file downloaded from the backend (SettingsDownloadTask), read and checked as the app's class does,
 * and the members the details screen calls. The user-message dialog is left out.
 */
public class AppSettingsCache {
    public final Context context;
    public AtomicBoolean downloadInProgress = new AtomicBoolean();
    public final ExecutorService executor;
    public long lastDownloadAttempt = -1;
    public final String url;
    public final File settingsFile;
    public final SharedPreferences preferences;
    public AppSettingsTO settings;
    public boolean settingsMissing;

    public static class SettingsChangedEvent {
    }

    public AppSettingsCache(Context context, ExecutorService executorService, SharedPreferences sharedPreferences) {
        this.context = context;
        this.executor = executorService;
        this.preferences = sharedPreferences;
        this.settingsFile = context.getFileStreamPath("app.settings");
        this.url = context.getString(R.string.backend_url) + "app.settings";
        loadFromFile();
    }

    /** Downloads when nothing is loaded, no download runs, the server has the file and a minute has passed. */
    public final synchronized void downloadIfStale() {
        if (this.settings == null && !this.downloadInProgress.get() && !this.settingsMissing) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long lastAttempt = this.lastDownloadAttempt;
            if (lastAttempt == -1 || elapsedRealtime - lastAttempt > 60000) {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    startDownload();
                } else {
                    this.lastDownloadAttempt = elapsedRealtime;
                    Log.debug("Not connected, won't try to download settings");
                }
            }
        }
    }

    public synchronized String getChatServer() {
        downloadIfStale();
        if (this.settings != null && !TextUtils.isEmpty(this.settings.getChatServer())) {
            return this.settings.getChatServer();
        }
        return String.format("%s:%s", "chat.tvapp.example", "8888");
    }

    /** The file: the encoded payload, then the big-endian CRC32 of the decoded payload. A bad file is deleted. */
    public final synchronized void loadFromFile() {
        boolean loginRequired = false;
        try {
            byte[] bytes = Downloader.readFileBytes(this.settingsFile);
            if (bytes.length < 5) {
                throw new Exception("File is too small: " + bytes.length);
            }
            byte[] payload = new byte[(bytes.length - 4)];
            System.arraycopy(bytes, 0, payload, 0, payload.length);
            byte[] decoded = new AdEventLogger("SETTINGS_CIPHER_KEY").xorTransform(payload, true);
            CRC32 crc32 = new CRC32();
            crc32.update(decoded);
            long value = crc32.getValue();
            int length = bytes.length - 4;
            long checksum = ((((long) bytes[length]) & 255) << 24)
                    | ((((long) bytes[length + 1]) & 255) << 16)
                    | ((((long) bytes[length + 2]) & 255) << 8)
                    | (((long) bytes[length + 3]) & 255);
            if (value == checksum) {
                this.settings = AppSettingsTO.parseFrom(decoded);
            } else {
                String text = new String(bytes, "UTF-8").toLowerCase();
                if (text.contains("<html") || text.contains("<script")) {
                    EventBus.getDefault().postSticky(new LoginRequiredEvent());
                    loginRequired = true;
                    throw new Exception("HTML response, guessing login is required");
                }
                String encoded = Base64.encodeToString(bytes, 2);
                throw new Exception("Inconsistent data, length: " + bytes.length + ", content: " + value + ", data: "
                        + encoded.substring(0, Math.min(900, encoded.length())));
            }
        } catch (FileNotFoundException e) {
            Log.debug("App settings not available");
        } catch (Exception e) {
            boolean delete = this.settingsFile.delete();
            if (!loginRequired) {
                Analytics.recordError(e);
            }
            Log.warn("Could not load settings (file deleted: " + delete + "): " + e);
        }
    }

    public final void postSettingsChanged() {
        EventBus.getDefault().post(new SettingsChangedEvent());
    }

    public void startDownload() {
        if (this.downloadInProgress.compareAndSet(false, true)) {
            this.lastDownloadAttempt = SystemClock.elapsedRealtime();
            this.executor.submit(new SettingsDownloadTask(this));
            return;
        }
        Log.debug("Download already in progress");
    }
}
