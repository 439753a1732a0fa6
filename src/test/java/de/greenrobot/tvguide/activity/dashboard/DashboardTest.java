package de.greenrobot.tvguide.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher dashboard as the launcher starts it: its drawer and the forward to the chosen start screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    private Dashboard2Activity launch(Intent intent) {
        Dashboard2Activity dashboard = Robolectric.buildActivity(Dashboard2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    @Test
    public void launcherOpensDashboardWhoseDrawerEntryOpensItsScreen() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Dashboard2Activity.class.getName(), launcher.getComponent().getClassName());
        Dashboard2Activity dashboard = launch(launcher);
        assertNull(shadowOf(dashboard).getNextStartedActivity()); // start screen: the dashboard

        RecyclerView drawer = dashboard.findViewById(R.id.recyclerViewNavigation);
        assertEquals("Anmelden", ((TextView) drawer.getChildAt(0).findViewById(R.id.textView_navigation_header_account)).getText().toString());
        assertEquals("Programm", ((TextView) drawer.getChildAt(1).findViewById(R.id.navigation_item_title)).getText().toString());
        drawer.getChildAt(1).performClick();
        assertEquals("de.greenrobot.tvguide.activity.raster.RasterActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        drawer.getChildAt(0).performClick(); // the header: settings, where the account is chosen
        assertEquals("de.greenrobot.tvguide.activity.about.AboutMobileActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherForwardsToStartScreenButTaskStackDoesNot() {
        app.getPreferences().edit().putInt("START_SCREEN", 2).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("de.greenrobot.tvguide.activity.list.BroadcastsByChannelListActivity",
                shadowOf(launch(launcher)).getNextStartedActivity().getComponent().getClassName());

        Intent fromTaskStack = new Intent(app, Dashboard2Activity.class).putExtra("EXTRA_IGNORE_PREF_START_ACTIVITY", true);
        assertNull(shadowOf(launch(fromTaskStack)).getNextStartedActivity());
    }
}
