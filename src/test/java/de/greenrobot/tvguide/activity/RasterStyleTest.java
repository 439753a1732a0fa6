/*
 * Drives ChoiceDialogFragment, PelbeLorFragment and ColorPickerDialogFragment on a plain
 * AppCompatActivity, and checks what they store in App's settings and preferences. The choose
 * helper acts as a user: it selects a row of the open choice dialog and presses OK. It idles the
 * main looper before and after, so fragment transactions and posted updates have run. In the genre
 * test, the colour-setting button opens the choice dialog, and the chosen style changes how the
 * genre adapter groups the genres.
 */
package de.greenrobot.tvguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.genre.GenreColors;
import app.pelbelor.GenreAdapter;
import app.prefs.AppSettings;
import app.settings.about.ChoiceDialogFragment;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Genre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings chosen in the choice dialog, the raster style and the genre colours (jobs 21 and 22). */
@RunWith(RobolectricTestRunner.class)
public class RasterStyleTest {
    private App app;
    private AppCompatActivity activity;
    private FragmentManager fragments;

    @Before
    public void start() {
        app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity, because AppCompat views require an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity = controller.setup().get();
        fragments = activity.getSupportFragmentManager();
    }

    private void choose(int index) {
        idle();
        ChoiceDialogFragment dialog = (ChoiceDialogFragment) fragments.findFragmentByTag("ChoiceDialogFragment");
        ListView list = dialog.listView;
        // The index is used for the view, the position and the id of the clicked row.
        list.performItemClick(list.getChildAt(index), index, index);
        dialog.getView().findViewById(R.id.buttonOk).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChosenTextSizeIsStoredAndScalesTheRaster() {
        ChoiceDialogFragment.showChoiceDialog(fragments, "Schriftgröße", AppSettings.textSizeLabels, AppSettings.textSizePercents, "RASTER_SIZE_PERCENT");
        // Row 1 of textSizePercents is 125, which is stored under RASTER_SIZE_PERCENT and read by
        // getRasterSizeFactor as 1.25.
        choose(1);
        assertEquals(125, app.getPreferences().getInt("RASTER_SIZE_PERCENT", 0));
        assertEquals(1.25f, app.getSettings().getRasterSizeFactor(), 0f);
    }

    @Test
    public void theRasterStyleAndAPickedColourChangeTheGenreColours() {
        PelbeLorFragment genres = new PelbeLorFragment();
        genres.show(fragments, "genre-dialog");
        idle();
        // the style "Grau" (value 2) groups the genres by the grey table
        genres.buttonColorSetting.performClick();
        choose(2);
        assertEquals(2, app.getSettings().getRasterStyle());
        for (GenreAdapter.GenreGroup group : genres.adapter.genres) {
            // Each group's colour is the grey table's text colour for the group's first genre.
            assertEquals(GenreColors.genreTextColors[group.genres.get(0).getId()], group.color);
        }

        // own colours (value 3): one group per genre; the picked colour is stored for the grid
        genres.buttonColorSetting.performClick();
        choose(3);
        assertEquals(Genre.values().length, genres.adapter.genres.size());
        ColorPickerDialogFragment picker = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("genreId", Genre.Sport.getId());
        picker.setArguments(args);
        picker.show(fragments, "color-picker-dialog");
        idle();
        // The preset button sets selectedColor, which confirm then stores.
        picker.buttonPresetGrey.performClick();
        int grey = picker.selectedColor;
        picker.buttonConfirm.performClick();
        idle();
        assertEquals(grey, app.getSettings().getGenreColors()[Genre.Sport.getId()]);
        // A new AppSettings over the same preferences shows that the colour was written to them,
        // not only held in memory.
        AppSettings reloaded = new AppSettings(app.getPreferences(), null);
        assertEquals(grey, reloaded.getGenreColors()[Genre.Sport.getId()]);
        boolean shown = false;
        for (GenreAdapter.GenreGroup group : genres.adapter.genres) {
            // At least one group must start with Sport and show the picked colour.
            shown |= group.genres.get(0) == Genre.Sport && group.color == grey;
        }
        assertTrue(shown);
    }
}
