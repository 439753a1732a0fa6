package de.greenrobot.tvguide.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.navigation.DashboardNavigationAdapter;
import app.dashboard.navigation.NavigationAdapter;
import app.pelbelor.ToolbarActivity;
import app.prefs.BasicInitializer;

import de.greenrobot.tvguide.R;

import java.util.Arrays;

/**
 * The launcher, with the navigation drawer. Started from the launcher it forwards to the START_SCREEN
 * choice (0 dashboard, 1 raster, 2 by channel) unless the intent says EXTRA_IGNORE_PREF_START_ACTIVITY.
 * The functions panel, the teaser rows, the feedback prompt and the DashboardStartup callback join once
 * the app settings, navigation and About classes they use are in the build.
 */
public class Dashboard2Activity extends ToolbarActivity {
    public static final int SECTION_RASTER = 1;
    public static final int SECTION_BY_CHANNEL = 2;
    public static final int SECTION_MY_BROADCASTS = 3;
    public static final int SECTION_SEARCH = 4;
    public static final int SECTION_SETTINGS = 5;
    public static final int SECTION_CHANNELS = 6;

    public DrawerLayout drawerLayout;
    public NavigationAdapter navigationAdapter;

    public static void selectNavigationItem(Dashboard2Activity activity, int section) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = activity.createSectionIntent(section);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public Intent createSectionIntent(int section) {
        String activityClass;
        switch (section) {
        case SECTION_RASTER:
            activityClass = "raster.RasterActivity";
            break;
        case SECTION_BY_CHANNEL:
            activityClass = "list.BroadcastsByChannelListActivity";
            break;
        case SECTION_MY_BROADCASTS:
            activityClass = "mybroadcasts.MyBroadcastsListActivity";
            break;
        case SECTION_SEARCH:
            activityClass = "search.SearchActivity";
            break;
        case SECTION_SETTINGS:
            activityClass = "about.AboutMobileActivity";
            break;
        case SECTION_CHANNELS:
            activityClass = "settings.ChannelSettingsActivity";
            break;
        default:
            return null;
        }
        return new Intent().setClassName(this, "de.greenrobot.tvguide.activity." + activityClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setupToolbar();
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationAdapter = new DashboardNavigationAdapter(this, Arrays.asList(
                new NavigationAdapter.NavigationItem(SECTION_RASTER, R.string.navigation_raster),
                new NavigationAdapter.NavigationItem(SECTION_BY_CHANNEL, R.string.navigation_byChannel),
                new NavigationAdapter.NavigationItem(SECTION_MY_BROADCASTS, R.string.navigation_myBroadcasts),
                new NavigationAdapter.NavigationItem(SECTION_SEARCH, R.string.navigation_search),
                new NavigationAdapter.DividerItem(),
                new NavigationAdapter.NavigationItem(SECTION_CHANNELS, R.string.navigation_channels),
                new NavigationAdapter.NavigationItem(SECTION_SETTINGS, R.string.navigation_settings)));
        RecyclerView navigationView = findViewById(R.id.recyclerViewNavigation);
        navigationView.setLayoutManager(new LinearLayoutManager(this));
        navigationView.setAdapter(navigationAdapter);

        if (savedInstanceState == null) {
            forwardToStartScreen();
        }
    }

    /** Started from the launcher, opens the screen chosen as start screen over the dashboard. */
    public void forwardToStartScreen() {
        if (getIntent().getBooleanExtra("EXTRA_IGNORE_PREF_START_ACTIVITY", false)) {
            return;
        }
        int startScreen = app.getPreferences().getInt("START_SCREEN", 0);
        if (startScreen != 0) {
            startActivity(createSectionIntent(startScreen == 2 ? SECTION_BY_CHANNEL : SECTION_RASTER));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // channels updated from the server and the user's channels synced, once per process
        BasicInitializer.start(this, null);
    }

    @Override
    public void onDestroy() {
        BasicInitializer.handleActivityDestroy(this);
        super.onDestroy();
    }

    /** Rebinds the drawer, e.g. after the account name changed. */
    public void refreshNavigation() {
        navigationAdapter.notifyDataSetChanged();
    }

    public boolean hasOpenDialog() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
