/*
 * Opens AboutMobileActivity through NavigationHelper's intent for a section and checks which tab
 * it shows. It then works through the settings page: options locked for an unpaid user, choices
 * stored once paid, and the data refresh. open waits for app initialization, builds the intent
 * from a plain set-up Activity, and idles the main looper so the pager's fragments exist.
 * settingsPage then finds the AboutSettingsFragment among the activity's fragments. The premium
 * test sets premiumState directly and finally launches Dashboard2Activity to check that the stored
 * start screen and theme are used.
 */
package de.greenrobot.tvguide.activity.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import app.broadcast.BroadcastManager;
import app.prefs.NavigationHelper;
import app.settings.about.AboutSettingsFragment;
import app.settings.about.ChoiceDialogFragment;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.PelbeLorFragment;
import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;
import de.greenrobot.tvguide.model.BroadcastBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about screen (job 20) and its settings page (job 21). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    private AboutMobileActivity open(AboutActivity.Section section) {
        app.waitUntilInitialized();
        Intent intent = NavigationHelper.createAboutIntent(Robolectric.setupActivity(Activity.class), section);
        AboutMobileActivity about = Robolectric.buildActivity(AboutMobileActivity.class, intent).setup().get();
        idle();
        return about;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSectionAskedForOpensItsPage() {
        AboutMobileActivity about = open(AboutActivity.Section.Help);
        assertEquals(4, ((TabLayout) about.findViewById(R.id.pgToolbarTabLayout)).getTabCount());
        // The Help section opens the last of the four tabs, index 3, titled FAQ.
        assertEquals(3, about.pager.getCurrentItem());
        assertEquals("FAQ", about.pagerAdapter.getPageTitle(3).toString());

        about = open(AboutActivity.Section.Terms);
        assertEquals(0, about.pager.getCurrentItem());
        // The Terms section opens tab 0 with the terms header checked.
        assertTrue(about.pagerAdapter.infoFragment.binding.termsHeader.isChecked());
    }

    private AboutSettingsFragment settingsPage(AboutMobileActivity about) {
        for (Fragment page : about.getSupportFragmentManager().getFragments()) {
            if (page instanceof AboutSettingsFragment) {
                return (AboutSettingsFragment) page;
            }
        }
        // Reached only when the activity holds no settings page.
        throw new AssertionError("no settings page");
    }

    /**
     * Unlike the RasterStyleTest helper, this one does not idle first, so callers idle after
     * opening the dialog.
     */
    private static void choose(FragmentManager fragments, int index) {
        ChoiceDialogFragment dialog = (ChoiceDialogFragment) fragments.findFragmentByTag("ChoiceDialogFragment");
        ListView list = dialog.listView;
        list.performItemClick(list.getChildAt(index), index, index);
        dialog.getView().findViewById(R.id.buttonOk).performClick();
        idle();
    }

    private static void tapGenreGroup(FragmentManager fragments) {
        PelbeLorFragment genres = (PelbeLorFragment) fragments.findFragmentByTag("genre-dialog");
        // Tapping the first genre group row asks for the colour picker, which is gated behind
        // premium.
        genres.recyclerView.getChildAt(0).performClick();
        idle();
    }

    @Test
    public void premiumOnlySettingsStayClosedUnpaidAndAreStoredAndUsedOncePaid() {
        // RASTER_STYLE 3 is the style in which tapping a group asks for the picker.
        app.getPreferences().edit().putInt("RASTER_STYLE", 3).commit(); // own genre colours
        AboutMobileActivity about = open(AboutActivity.Section.Settings);
        AboutSettingsFragment settings = settingsPage(about);
        FragmentManager fragments = settings.getParentFragmentManager();
        View startScreen = settings.getView().findViewById(R.id.containerStartScreen);

        startScreen.performClick();
        idle();
        // Unpaid, the start-screen row opens the purchase dialog instead of the choice dialog.
        assertNull(fragments.findFragmentByTag("ChoiceDialogFragment"));
        ((DialogFragment) fragments.findFragmentByTag("PurchaseDialogFragment")).dismiss();
        idle();
        settings.getView().findViewById(R.id.containerRasterStyle).performClick();
        idle();
        tapGenreGroup(fragments);
        assertNull(fragments.findFragmentByTag("color-picker-dialog"));
        assertNotNull(fragments.findFragmentByTag("PurchaseDialogFragment"));

        // With premiumState set, the same taps now open the gated dialogs.
        app.getPurchaseManager().premiumState = true; // paid
        tapGenreGroup(fragments);
        assertNotNull(fragments.findFragmentByTag("color-picker-dialog"));
        startScreen.performClick();
        idle();
        choose(fragments, 1);
        // Row 1 stores START_SCREEN 1, which the page shows as "Programm".
        assertEquals(1, app.getPreferences().getInt("START_SCREEN", 0));
        assertEquals("Programm", ((TextView) settings.getView().findViewById(R.id.textViewStartScreenSelection)).getText().toString());
        settings.getView().findViewById(R.id.containerThemeSetting).performClick();
        idle();
        choose(fragments, 1); // true black
        // A known account hash keeps the dashboard from starting setup, so the activity it starts
        // is the start-screen forward.
        app.getPreferences().edit().putString("purchases.user.account.hash", "known").commit(); // no setup
        Dashboard2Activity dashboard = Robolectric.buildActivity(Dashboard2Activity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // START_SCREEN 1 sends the launcher start on to RasterActivity.
        assertEquals("de.greenrobot.tvguide.activity.raster.RasterActivity",
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Row 1 of the theme choice is applied as AppTheme_TrueBlack.
        assertEquals(R.style.AppTheme_TrueBlack, dashboard.themeResId);
    }

    @Test
    public void refreshingTheDataMakesEveryFetchedBlockStale() throws Exception {
        AboutSettingsFragment settings = settingsPage(open(AboutActivity.Section.Settings));
        BroadcastManager broadcasts = app.getBroadcastManager();
        // A fetch time is entered by hand so that the refresh has something to clear.
        broadcasts.blockFetchTimes.put(BroadcastBlock.makeKey(20261214, 1), SystemClock.elapsedRealtime());
        settings.getView().findViewById(R.id.containerRefreshBroadcastsSetting).performClick();
        // The refresh empties blockFetchTimes asynchronously, so the test polls up to 100 × 20 ms
        // = 2 seconds.
        for (int i = 0; i < 100 && broadcasts.blockFetchTimes.size() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, broadcasts.blockFetchTimes.size());
    }
}
