package app.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.genre.GenreColors;

import de.greenrobot.tvguide.model.Genre;

/**
 * Stands in for the app's app.prefs.AppSettings (src/main/java, out of the build until the about and settings
 * issue, 12 of 17, brings it in with PelbeLorFragment; delete this file then): the preferences the details screen
 * reads (text size, raster style, genre colours), read as the app's class reads them.
 */
public class AppSettings {

    public final SharedPreferences preferences;
    public final NavigationHelper genreStore;

    public int[] genreColors;

    public AppSettings(SharedPreferences preferences, NavigationHelper genreStore) {
        this.preferences = preferences;
        this.genreStore = genreStore;
    }

    public int getRasterStyle() {
        return preferences.getInt("RASTER_STYLE", 0);
    }

    public float getRasterSizeFactor() {
        return preferences.getInt("RASTER_SIZE_PERCENT", 100) / 100f;
    }

    public int[] getGenreColors() {
        if (genreColors == null) {
            loadGenreColors();
        }
        return genreColors;
    }

    /** A comma-separated list of colours, one per genre id; missing or unparsable ones are the genre's default. */
    public final void loadGenreColors() {
        String[] rgbValues = null;
        String genreColorsString = preferences.getString("USER_GENRE_COLORS", null);
        if (!TextUtils.isEmpty(genreColorsString)) {
            rgbValues = genreColorsString.split(",");
        }
        genreColors = new int[Genre.maxId + 1];
        for (int i = 0; i < genreColors.length; i++) {
            int color = 0;
            if (rgbValues != null && i < rgbValues.length && !TextUtils.isEmpty(rgbValues[i])) {
                try {
                    color = 0xFF000000 | Integer.parseInt(rgbValues[i]);
                } catch (NumberFormatException e) {
                    color = 0;
                }
            }
            genreColors[i] = color == 0 ? GenreColors.genreBackgroundColors[i] : color;
        }
    }
}
