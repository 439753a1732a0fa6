package de.greenrobot.tvguide.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.navigation.DashboardNavigationAdapter;
import app.dashboard.navigation.DashboardStartup;
import app.dashboard.navigation.FeedbackFragment;
import app.dashboard.navigation.NavigationAdapter;
import app.pelbelor.ToolbarActivity;
import ads.network.ConsentManager;
import app.prefs.BasicInitializer;
import app.prefs.ConsentInfoUpdatedEvent;
import app.prefs.BooleanHolder;
import app.prefs.ChannelIdsChangedEvent;
import app.prefs.SyncChannelsHolder;
import app.prefs.ValueWrapper;
import app.settings.about.AboutSettingsFragment;
import app.time.TimeFormatter;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.ChannelSyncDialogFragment;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher, with the navigation drawer. Started from the launcher it forwards to the START_SCREEN
 * choice (0 dashboard, 1 raster, 2 by channel) unless the intent says EXTRA_IGNORE_PREF_START_ACTIVITY.
 * Its container holds the functions panel, the teaser rows (now, prime time), the settings (their summaries
 * refreshed by DashboardStartup) and the feedback prompt. After the init DashboardStartup runs: today's programme
 * loaded, setup for a new user, the startup dialogs, the ads.
 */
public class Dashboard2Activity extends ToolbarActivity {
    /**
     * These ids serve as the drawer items' ids and as createSectionIntent's cases. START_SCREEN
     * values 1 and 2 match RASTER and BY_CHANNEL.
     */
    public static final int SECTION_RASTER = 1;
    public static final int SECTION_BY_CHANNEL = 2;
    public static final int SECTION_MY_BROADCASTS = 3;
    public static final int SECTION_SEARCH = 4;
    public static final int SECTION_SETTINGS = 5;
    public static final int SECTION_CHANNELS = 6;

    public DrawerLayout drawerLayout;
    public NavigationAdapter navigationAdapter;
    public FunctionsFragment functionsFragment;
    public AboutSettingsFragment settingsFragment;
    public ValueWrapper consentForm;
    /** The labels of teaser rows 1 and 2 (row 1 may hold ads, see TeaserFragment). */
    public static final int[] TEASER_LABELS = {R.string.dashboard_teaserNow, R.string.dashboard_teaserPrimeTime};

    /**
     * The drawer closes in any case; an unknown section starts nothing.
     */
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
        // Classes are named relative to the activity package and resolved only at runtime.
        // Renaming or moving a target activity breaks this without a compile error.
        return new Intent().setClassName(this, "de.greenrobot.tvguide.activity." + activityClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the panels read the settings and managers the App's init thread makes
        ((App) getApplication()).waitUntilInitialized();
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

        // Only on first creation: after recreation the FragmentManager restores the panels, so
        // adding them again would duplicate them. This also keeps a rotation from reopening the
        // start screen.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .add(R.id.mainContainerDashboard, new FunctionsFragment(), "functions");
            // Rows are 1-based; tag "teaser" + row and the ROW argument match TEASER_LABELS[row -
            // 1].
            for (int row = 1; row <= TEASER_LABELS.length; row++) {
                Bundle arguments = new Bundle();
                arguments.putInt("ROW", row);
                TeaserFragment teaser = new TeaserFragment();
                teaser.setArguments(arguments);
                transaction.add(R.id.mainContainerDashboard, teaser, "teaser" + row);
            }
            transaction.add(R.id.mainContainerDashboard, new AboutSettingsFragment(), "settings");
            // The feedback fragment has no container and no view. commitNow, unlike commit, adds
            // everything at once, so the lookups just below find the new fragments.
            transaction.add(new FeedbackFragment(), "feedback").commitNow();
            forwardToStartScreen();
        }
        functionsFragment = (FunctionsFragment) getSupportFragmentManager().findFragmentByTag("functions");
        settingsFragment = (AboutSettingsFragment) getSupportFragmentManager().findFragmentByTag("settings");
    }

    public TeaserFragment getTeaser(int row) {
        return (TeaserFragment) getSupportFragmentManager().findFragmentByTag("teaser" + row);
    }

    /** Started from the launcher, opens the screen chosen as start screen over the dashboard. */
    public void forwardToStartScreen() {
        if (getIntent().getBooleanExtra("EXTRA_IGNORE_PREF_START_ACTIVITY", false)) {
            return;
        }
        // 0 keeps the dashboard, 2 opens by channel, and any other nonzero value opens the raster.
        int startScreen = app.getPreferences().getInt("START_SCREEN", 0);
        if (startScreen != 0) {
            startActivity(createSectionIntent(startScreen == 2 ? SECTION_BY_CHANNEL : SECTION_RASTER));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, so the teasers restored or added in onCreate have their
        // views. Row 1 asks for now, row 2 for this evening.
        for (int row = 1; row <= TEASER_LABELS.length; row++) {
            getTeaser(row).requestId = row == 1 ? System.currentTimeMillis() : TimeFormatter.getEveningMillis();
            getTeaser(row).textViewTime.setText(TEASER_LABELS[row - 1]);
            getTeaser(row).loadBroadcasts(); // blocks already fresh (a rotation, a relaunch) post no stored event
        }
        // channels updated from the server and the user's channels synced, once per process; then DashboardStartup, on
        // the started dashboard (inside onStart the lifecycle is still CREATED, and an initialised process calls back at once)
        new Handler(Looper.getMainLooper()).post(() -> BasicInitializer.start(this, new DashboardStartup(this)));
        // Sticky subscribers get the last sticky events as soon as they register, so they see them
        // again on every start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The cloud's channel list differs from the user's: the user chooses in the sync dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEventMainThread(SyncChannelsHolder event) {
        // The tag check keeps a second sync dialog from opening: the sticky event comes back on
        // each start, and a dialog may already be restored after rotation.
        if (getSupportFragmentManager().findFragmentByTag("channel-sync") == null) {
            new ChannelSyncDialogFragment().show(getSupportFragmentManager(), "channel-sync");
        }
    }

    /** The user's channels changed (ChannelManager, sticky): the functions panel's channel figures follow. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEventMainThread(ChannelIdsChangedEvent event) {
        refreshNavigation();
    }

    /** The premium state (PurchaseManager, sticky): the banner goes for a premium user and comes back for a free one. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEventMainThread(BooleanHolder event) {
        getAdManager().show(this);
    }

    /**
     * DashboardStartup asked for the consent information: where consent is still required the form is loaded, and the
     * settings the dashboard hosts show it (AboutSettingsFragment.onConsentFormEvent).
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConsentInfoUpdatedEvent(ConsentInfoUpdatedEvent event) {
        // a form still showing over this screen (left unanswered, e.g. with Home) is not loaded a second time
        android.app.Dialog shown = consentForm != null ? ((f.e.b.d.g.g.s) consentForm.value.consentForm).f : null;
        // A form is loaded if there is none yet, or if its dialog is gone or hidden.
        if (shown == null || !shown.isShowing()) {
            ConsentManager.loadConsentForm(this, true);
        }
    }

    /** The consent form loaded for the dashboard (its settings show it). */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConsentFormEvent(ValueWrapper event) {
        // Only the latest form is kept; onConsentInfoUpdatedEvent checks its dialog.
        consentForm = event;
    }

    @Override
    public void onDestroy() {
        BasicInitializer.handleActivityDestroy(this);
        super.onDestroy();
    }

    /** Rebinds the drawer, e.g. after the account name changed, and the functions panel's channel figures. */
    public void refreshNavigation() {
        navigationAdapter.notifyDataSetChanged();
        functionsFragment.updateChannelStats();
    }

    /**
     * A DialogFragment counts only once its dialog has been created.
     */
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
        // The home button opens the drawer instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
