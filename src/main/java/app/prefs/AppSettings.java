/*
 * Reads and writes app preferences through one SharedPreferences instance and maps stored setting
 * values to their string resources. Genre colors load lazily into genreColors on first use and
 * then stay in memory. setGenreColors replaces them, posts a change event and saves them as a
 * comma-separated list. The static value and label arrays come in parallel pairs: index i of a
 * value array goes with index i of its label array.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.genre.GenreColors;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.PelbeLorFragment;
import de.greenrobot.tvguide.model.Genre;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class AppSettings {

    public final SharedPreferences preferences;
    public final NavigationHelper genreStore;

    public int[] genreColors;
    public int lastSelected = -1;
    public int lastResult = -1;

    public AppSettings(SharedPreferences preferences, NavigationHelper genreStore) {
        this.preferences = preferences;
        this.genreStore = genreStore;
    }

    /** Values for the raster style preference. */
    public static final int[] rasterStyleValues = { 0, 1, 2, 3, 10, 11, 12, 13, 14, 15, 16, 17 };
    /**
     * Parallel to rasterStyleValues: both must keep the same length and order.
     */
    public static final int[] rasterStyleLabels = { R.string.aboutSettings_rasterStyleStandard, R.string.aboutSettings_rasterStyleClassic, R.string.aboutSettings_rasterStyleGray, R.string.aboutSettings_rasterStyleUserCustom, R.string.aboutSettings_rasterStyleColorful, R.string.aboutSettings_rasterStyleColorful2, R.string.aboutSettings_rasterStylePastel, R.string.aboutSettings_rasterStyleDark, R.string.aboutSettings_rasterStyleLeftBorder, R.string.aboutSettings_rasterStyleTopBorder, R.string.aboutSettings_rasterStyleCircle, R.string.aboutSettings_rasterStyleSwiss };
    /**
     * The first four entries of each array, still parallel.
     */
    public static final int[] rasterStyleLabelsPreview = Arrays.copyOf(rasterStyleLabels, 4);
    public static final int[] rasterStyleValuesPreview = Arrays.copyOf(rasterStyleValues, 4);

    public static final int[] textSizeLabels = {R.string.aboutSettings_rasterTextSizeNormal, R.string.aboutSettings_rasterTextSizeBig, R.string.aboutSettings_rasterTextSizeVeryBig};
    public static final int[] textSizePercents = { 100, 125, 150 };

    public static final int[] fontLabels = {R.string.aboutSettings_rasterFontLight, R.string.aboutSettings_rasterFontCondensed, R.string.aboutSettings_rasterFontSystem};
    /**
     * Not in ascending order; each value goes with the label at the same index, so 3 means the
     * light font.
     */
    public static final int[] fontValues = { 3, 1, 2 };

    public static final int[] chatPreviewValues = { 0, 1, 2 };
    public static final int[] chatPreviewLabels = { R.string.aboutSettings_chatPreviewAlways, R.string.aboutSettings_chatPreviewDashboard, R.string.aboutSettings_chatPreviewNone };

    /**
     * Scans values for the given value and returns the label at the same index; a value not found
     * gives the unknown-value string. Example: findLabel(2, fontValues, fontLabels) finds 2 at
     * index 2 and returns the system font label.
     */
    public static int findLabel(int value, int[] values, int[] labels) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return labels[i];
            }
        }
        return R.string.aboutSettings_unknownValue;
    }

    public long getAvfttTimestamp() {
        // 0 when nothing is stored yet.
        long lastCheckTimestamp = preferences.getLong("AVFTT", 0);
        // Check if we are before the timestamp, e.g. because the clock was adjusted backwards
        return lastCheckTimestamp <= System.currentTimeMillis() ? lastCheckTimestamp : 0;
    }

    public final int getChatPreview() {
        // The default 0 is the first chatPreviewValues entry, the one labelled always.
        return preferences.getInt("CHAT_PREVIEW", 0);
    }

    /** When the app was installed and last updated, from its package info (0 if unknown): the ads' interstitial cooldown. */
    public long getInstallTime() {
        // Package info is looked up again on each call; 0 when it is unavailable.
        android.content.pm.PackageInfo pi = new app.image.AppVersionInfo(de.greenrobot.tvguide.App.getInstance()).pi;
        return pi != null ? pi.firstInstallTime : 0;
    }

    public long getLastUpdateTime() {
        android.content.pm.PackageInfo pi = new app.image.AppVersionInfo(de.greenrobot.tvguide.App.getInstance()).pi;
        return pi != null ? pi.lastUpdateTime : 0;
    }

    public long getLutTimestamp() {
        long lastCheckTimestamp = preferences.getLong("LUT", 0);
        // Check if we are before the timestamp, e.g. because the clock was adjusted backwards
        return lastCheckTimestamp <= System.currentTimeMillis() ? lastCheckTimestamp : 0;
    }

    /** 0 for a free user, 1 for a premium one (the state of the app's PurchaseManager). */
    public int getPremiumLevel() {
        return de.greenrobot.tvguide.App.getInstance().getPurchaseManager().isPremium() ? 1 : 0;
    }

    public int getRasterStyle() {
        return preferences.getInt("RASTER_STYLE", 0);
    }

    public float getRasterSizeFactor() {
        // Stored as a percent and returned as a factor: 125 gives 1.25.
        return preferences.getInt("RASTER_SIZE_PERCENT", 100) / 100f;
    }

    public int[] getGenreColors() {
        // Loaded on first access only; later calls return the same array.
        if (genreColors == null) {
            loadGenreColors();
        }
        return genreColors;
    }

    /**
     * Builds one color per genre id, from 0 to Genre.maxId. Each stored entry is a decimal int
     * ORed with an opaque alpha, so the saved value -65536 reads back as 0xFFFF0000. Empty or
     * unparseable entries, and ids beyond the end of the stored list, fall back to
     * GenreColors.genreBackgroundColors; extra stored entries are ignored.
     */
    public final void loadGenreColors() {
        String[] rgbValues = null;
        String genreColorsString = preferences.getString("USER_GENRE_COLORS", null);
        if (!TextUtils.isEmpty(genreColorsString)) {
            rgbValues = genreColorsString.split(",");
        }
        genreColors = new int[Genre.maxId + 1];
        for (int i = 0; i < genreColors.length; i++) {
            int color = 0;
            if (rgbValues != null && i < rgbValues.length) {
                String rgbValue = rgbValues[i];
                if (!TextUtils.isEmpty(rgbValue)) {
                    try {
                        color = 0xFF000000 | Integer.parseInt(rgbValue);
                    } catch (NumberFormatException e) {
                        color = 0;
                    }
                }
            }
            // Only an empty or unparseable entry stays 0 here, because every parsed value is
            // forced opaque.
            if (color == 0) {
                color = GenreColors.genreBackgroundColors[i];
            }
            genreColors[i] = color;
        }
    }

    @SuppressLint("ApplySharedPref")
    public void markMigratedToObjectBox() {
        // commit writes synchronously, so both flags are on disk when this returns.
        preferences.edit().putBoolean("MIGRATED_TO_OBJECTBOX", true).putBoolean("MIGRATED_TO_OBJECTBOX_MODEL_4", true).commit();
    }

    /**
     * The call does nothing unless the length matches the genre count; the caller's array itself
     * is stored, not a copy.
     */
    public final void setGenreColors(int[] genreColors) {
        // Loads first so there is a length to compare against.
        if (this.genreColors == null) {
            loadGenreColors();
        }
        if (genreColors.length != this.genreColors.length) {
            return;
        }
        this.genreColors = genreColors;
        saveGenreColors();
    }

    public final void saveGenreColors() {
        // Listeners are notified before the preference write is queued.
        EventBus.getDefault().post(new PelbeLorFragment.GenreChangedEvent());
        // Initial capacity only, about 11 characters per value; the builder grows as needed.
        StringBuilder sb = new StringBuilder(genreColors.length * 11 - 1);
        for (int i = 0; i < genreColors.length; i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(genreColors[i]);
        }
        // apply saves asynchronously, unlike the commit in markMigratedToObjectBox.
        preferences.edit().putString("USER_GENRE_COLORS", sb.toString()).apply();
    }
}
