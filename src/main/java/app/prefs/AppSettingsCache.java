/*
 * Keeps remotely served app settings in memory and in a local file, and picks user messages from
 * them to show in a dialog. The constructor loads the file. While nothing is loaded, each getter
 * calls downloadIfStale, which starts at most one background SettingsDownloadTask per 60-second
 * window. That task writes the file, calls loadFromFile to verify and parse it, and posts
 * SettingsChangedEvent through EventBus. The settings field, the settingsMissing flag and the
 * downloadInProgress flag are shared between calling threads and the executor thread. The getters
 * and loadFromFile hold the instance lock.
 */
package app.prefs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.Log;
import app.util.Analytics;
import app.image.AppVersionInfo;
import app.image.AdEventLogger;
import app.image.Downloader;
import app.util.DeviceUtils;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.transfer.AppSettings.AppEdition;
import de.greenrobot.tvguide.transfer.AppSettings.AppSettingsTO;
import de.greenrobot.tvguide.transfer.AppSettings.PremiumProductTO;
import de.greenrobot.tvguide.transfer.AppSettings.UserMessageAction;
import de.greenrobot.tvguide.transfer.AppSettings.UserMessageTO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

public class AppSettingsCache {
    public final Context context;
    /**
     * Set while a download task is queued or running. startDownload flips it from false to true
     * and the task resets it in its finally block, so only one download runs at a time.
     */
    public AtomicBoolean downloadInProgress = new AtomicBoolean();
    public final ExecutorService executor;
    /**
     * The message most recently handed to a dialog; showUserMessage compares list entries to it by
     * identity, not by equality.
     */
    public UserMessageTO lastUserMessage;
    /**
     * SystemClock.elapsedRealtime() of the last download start or offline check; -1 means no
     * attempt has been made yet.
     */
    public long lastDownloadAttempt = -1;
    public String url;
    /**
     * Holds the checksummed settings bytes. loadFromFile deletes it when they fail to verify or
     * parse, and the download task deletes it on HTTP 404.
     */
    public final File settingsFile;
    public final SharedPreferences preferences;
    /**
     * Null until a file verifies and parses. A failed load keeps the previous value; only a 404
     * sets it back to null.
     */
    public AppSettingsTO settings;
    /**
     * Set after the server answered 404 and cleared after a successful download; while true,
     * downloadIfStale starts nothing.
     */
    public boolean settingsMissing;

    /**
     * Shows the single UserMessageTO passed in its arguments under the key userMessage, so the
     * message survives recreation of the fragment.
     */
    public static class UserMessageDialog extends DialogFragment {

        public static final int NO_OP;

        static {
            NO_OP = 0;
        }

        @Override
        public Dialog onCreateDialog(Bundle bundle) {
            UserMessageTO userMessage = (UserMessageTO) requireArguments().getSerializable("userMessage");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The text is parsed as HTML, so tags in the server text become formatting.
            builder.setMessage(Html.fromHtml(userMessage.getText()));
            // A missing okButtonText falls back to the localized OK string; the listener performs
            // the message's okAction.
            builder.setPositiveButton(userMessage.hasOkButtonText() ? userMessage.getOkButtonText() : getString(R.string.ok), new UserMessageClickListener(this, userMessage));
            // The cancel button appears only when the flag is both present and true, and pressing
            // it does nothing beyond closing the dialog.
            if (userMessage.hasShowCancelButton() && userMessage.getShowCancelButton()) {
                builder.setNegativeButton(R.string.cancel, NoOpClickListener.instance);
            }
            return builder.create();
        }
    }

    /**
     * Posted with no payload when the stored settings change, so subscribers can read them again
     * through the getters.
     */
    public static class SettingsChangedEvent {
    }

    /**
     * Loads any saved settings from disk synchronously, so they are usable right after
     * construction without waiting for a download.
     */
    public AppSettingsCache(Context context, ExecutorService executorService, SharedPreferences sharedPreferences) {
        this.context = context;
        this.executor = executorService;
        this.preferences = sharedPreferences;
        // The same private file is both the download target and the load source.
        this.settingsFile = context.getFileStreamPath("app.settings");
        // the backend App names; App sets it anew when the preference backend_url changes
        this.url = App.getInstance().backendUrl() + "app.settings";
        loadFromFile();
    }

    /**
     * Starts a download only while nothing is loaded, none is running and no 404 has been seen.
     * Attempts are spaced by more than 60000 ms: with a last attempt at 10000, a call at 50000
     * does nothing and a call at 70001 proceeds. Once settings are loaded, this method starts no
     * further download.
     */
    public final synchronized void downloadIfStale() {
        if (this.settings == null && !this.downloadInProgress.get() && !this.settingsMissing) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long lastAttempt = this.lastDownloadAttempt;
            if (lastAttempt == -1 || elapsedRealtime - lastAttempt > 60000) {
                if (DeviceUtils.isNetworkAvailable(this.context)) {
                    startDownload();
                } else {
                    // Recording the time even when offline keeps the next check a minute away,
                    // instead of retrying on every getter call.
                    this.lastDownloadAttempt = elapsedRealtime;
                    Log.debug("Not connected, won't try to download settings");
                }
            }
        }
    }

    /**
     * Picks the first displayable message in list order, shows it in a non-cancelable dialog and
     * returns true. Returns false when none qualifies or nothing is loaded. A null isPremium
     * disables the edition filter.
     */
    public boolean showUserMessage(FragmentActivity activity, Boolean isPremium) {
        String lastShownText = this.preferences.getString("LAST_SHOW_ONCE_USER_MESSAGE", null);
        UserMessageTO userMessage = null;
        if (!(this.settings == null || this.settings.getUserMessagesCount() <= 0)) {
            Iterator<UserMessageTO> it = this.settings.getUserMessagesList().iterator();
            while (it.hasNext()) {
                UserMessageTO next = it.next();
                // Breaking here leaves userMessage null, so once a message with one of these
                // actions was shown, neither it nor any message after it in the list is
                // considered.
                if (next == this.lastUserMessage) {
                    UserMessageAction okAction = next.getOkAction();
                    if (okAction == UserMessageAction.OPEN_STORE || okAction == UserMessageAction.SHOW_PREMIUM || okAction == UserMessageAction.VIEW_URL) {
                        Log.info("User message already shown: " + okAction + ". Skip user messages.");
                        break;
                    }
                }
                // Skips messages without text, FREE messages when isPremium is true, and PREMIUM
                // messages when it is false.
                if (!next.hasText() || (next.hasShowForAppEdition() && isPremium != null && ((next.getShowForAppEdition() == AppEdition.FREE && isPremium.booleanValue()) || (next.getShowForAppEdition() == AppEdition.PREMIUM && !isPremium.booleanValue())))) {
                    continue;
                }
                // Targets older builds only: with a threshold of 120, version 118 passes, while
                // 120 or 121 is skipped. An unknown version (no PackageInfo, read as 0) also skips
                // the message.
                if (next.hasShowForAppVersionLowerThan()) {
                    PackageInfo packageInfo = new AppVersionInfo(activity).pi;
                    int versionCode;
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode;
                    } else {
                        versionCode = 0;
                    }
                    if (versionCode == 0 || versionCode >= next.getShowForAppVersionLowerThan()) {
                        continue;
                    }
                }
                // Show-once messages are matched by text, ignoring case. The text is stored before
                // the dialog is shown. Only the latest show-once text is kept, so storing a new
                // one replaces the old one.
                if (next.getShowOnceOnly()) {
                    String text = next.getText();
                    if (lastShownText != null && text.equalsIgnoreCase(lastShownText)) {
                        continue;
                    }
                    this.preferences.edit().putString("LAST_SHOW_ONCE_USER_MESSAGE", text).apply();
                }
                userMessage = next;
                break;
            }
        }
        boolean shown = userMessage != null;
        if (shown) {
            this.lastUserMessage = userMessage;
            FragmentManager manager = activity.getSupportFragmentManager();
            int noOp = UserMessageDialog.NO_OP;
            // Dismisses a dialog left over from an earlier call, so only one dialog with this tag
            // remains.
            DialogFragment existing = (UserMessageDialog) manager.findFragmentByTag("user-message-dialog");
            if (existing != null) {
                existing.dismiss();
            }
            UserMessageDialog userMessageDialog = new UserMessageDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("userMessage", userMessage);
            userMessageDialog.setArguments(bundle);
            // The back key and outside taps cannot close it; the user must press a button.
            userMessageDialog.setCancelable(false);
            userMessageDialog.show(manager, "user-message-dialog");
        }
        return shown;
    }

    /**
     * Falls back to the built-in host:port string when nothing is loaded or the field is empty. It
     * may start a download as a side effect.
     */
    public synchronized String getChatServer() {
        downloadIfStale();
        if (this.settings != null && !TextUtils.isEmpty(this.settings.getChatServer())) {
            return this.settings.getChatServer();
        }
        return String.format("%s:%s", "chat.tvapp.example", "8888");
    }

    /**
     * Returns the raw stored value, or 0 when nothing is loaded or the field is unset.
     * getChatPercent and getYoutubeDetailsPercent work the same way on their own fields.
     */
    public synchronized int getBroadcastDetailsPercent() {
        downloadIfStale();
        if (this.settings == null) {
            return 0;
        }
        if (!this.settings.hasInterstitialsProbabilityBy1000BroadcastDetails()) {
            return 0;
        }
        return this.settings.getInterstitialsProbabilityBy1000BroadcastDetails();
    }

    public synchronized int getChatPercent() {
        downloadIfStale();
        if (this.settings == null) {
            return 0;
        }
        if (!this.settings.hasInterstitialsProbabilityBy1000Chat()) {
            return 0;
        }
        return this.settings.getInterstitialsProbabilityBy1000Chat();
    }

    public synchronized int getYoutubeDetailsPercent() {
        downloadIfStale();
        if (this.settings == null) {
            return 0;
        }
        if (!this.settings.hasInterstitialsProbabilityBy1000YouTube()) {
            return 0;
        }
        return this.settings.getInterstitialsProbabilityBy1000YouTube();
    }

    /**
     * Returns null rather than an empty list while settings are not loaded, so callers must check
     * for null.
     */
    public synchronized List<PremiumProductTO> getPremiumProducts() {
        downloadIfStale();
        return this.settings != null ? this.settings.getPremiumProductsList() : null;
    }

    /**
     * Splits off the 4-byte trailer, transforms the rest, checks the CRC32 and parses the result.
     * A missing file is only logged. Any other failure deletes the file and leaves settings
     * unchanged.
     */
    public final synchronized void loadFromFile() {
        boolean loginRequired = false;
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            byte[] bytes = Downloader.readFileBytes(this.settingsFile);
            // Requires at least one payload byte after the 4 checksum bytes.
            if (bytes.length < 5) {
                throw new Exception("File is too small: " + bytes.length);
            }
            byte[] payload = new byte[(bytes.length - 4)];
            System.arraycopy(bytes, 0, payload, 0, payload.length);
            // The checksum covers the transformed payload rather than the stored bytes.
            byte[] decoded = new AdEventLogger("SETTINGS_CIPHER_KEY").xorTransform(payload, true);
            CRC32 crc32 = new CRC32();
            crc32.update(decoded);
            long value = crc32.getValue();
            // the last 4 bytes hold the big-endian CRC32 of the decoded payload
            int length = bytes.length - 4;
            // Masking each byte with 255 stops sign extension: byte 0xF0 is -16 in Java and would
            // otherwise fill the upper bits with ones. For a 10-byte file, bytes 0 to 5 are
            // payload and bytes 6 to 9 form the checksum.
            long checksum = ((((long) bytes[length]) & 255) << 24)
                    | ((((long) bytes[length + 1]) & 255) << 16)
                    | ((((long) bytes[length + 2]) & 255) << 8)
                    | (((long) bytes[length + 3]) & 255);
            if (value == checksum) {
                this.settings = AppSettingsTO.parseFrom(decoded);
                Log.debug("Loaded app settings in " + (SystemClock.uptimeMillis() - uptimeMillis) + "ms");
            } else {
                // When the check fails, a file containing an html or script tag is treated as a
                // web page rather than settings. loginRequired is set before the throw so that the
                // catch below skips analytics.
                byte[] raw = bytes;
                String text = new String(raw, "UTF-8").toLowerCase();
                if (text.contains("<html") || text.contains("<script")) {
                    EventBus.getDefault().postSticky(new LoginRequiredEvent());
                    loginRequired = true;
                    throw new Exception("HTML response, guessing login is required");
                }
                // Flag 2 is Base64.NO_WRAP. Only the first 900 characters go into the message.
                String encodeToString = Base64.encodeToString(raw, 2);
                throw new Exception("Inconsistent data, length: " + raw.length + ", content: " + value + ", data: " + StringsKt.take(encodeToString, 900));
            }
        } catch (FileNotFoundException e) {
            Log.debug("App settings not available");
        } catch (Exception e) {
            // Deleting the bad file makes the next load take the FileNotFoundException path
            // instead of failing the same way again.
            boolean delete = this.settingsFile.delete();
            if (!loginRequired) {
                Analytics.recordError(e);
                Log.warn("Could not load settings (file deleted: " + delete + "): " + e);
            } else {
                Log.warn("Could not load settings (file deleted: " + delete + ")", e);
            }
        }
    }

    /**
     * The event is not sticky, so only subscribers registered at that moment receive it.
     */
    public final void postSettingsChanged() {
        Log.debug("Posting app settings changed event...");
        EventBus.getDefault().post(new SettingsChangedEvent());
    }

    /** The settings as AdManager reads them: loaded, or a download started when stale. */
    public final synchronized void ensureLoaded() {
        downloadIfStale();
    }

    /**
     * compareAndSet checks and claims the flag in one atomic step, so concurrent callers cannot
     * submit two tasks, even though this method takes no lock. The attempt time is set before
     * submitting, so the 60-second spacing counts from the start of the download.
     */
    public void startDownload() {
        if (this.downloadInProgress.compareAndSet(false, true)) {
            this.lastDownloadAttempt = SystemClock.elapsedRealtime();
            this.executor.submit(new SettingsDownloadTask(this));
            return;
        }
        Log.debug("Download already in progress");
    }
}
