/*
 * Hosts the two channel-settings pages under a tab strip and keeps them current from event-bus
 * events. onCreate waits on the App, then binds the pager to its SettingsPagerAdapter and the
 * TabLayout to the pager. The add/remove page is preselected only on a fresh start. Between
 * onStart and onStop the activity is registered on the default EventBus, so changes of the channel
 * ids reload the pages and a sync conflict raises the sync dialog.
 */
package de.greenrobot.tvguide.activity.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.channel.settings.SettingsPagerAdapter;
import app.pelbelor.ToolbarActivity;
import app.prefs.ChannelIdsChangedEvent;
import app.prefs.SyncChannelsHolder;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.ChannelSyncDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's channels: tab 0 orders them (drag), tab 1 adds and removes them (EXTRA_MODE "ADD_REMOVE_FRAGMENT"
 * opens it). A change of the channel ids refreshes both tabs; a sync conflict (sticky SyncChannelsHolder) opens
 * ChannelSyncDialogFragment.
 */
public class ChannelSettingsActivity extends ToolbarActivity {
    public SettingsPagerAdapter pagerAdapter;
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((App) getApplication()).waitUntilInitialized();
        // super.onCreate, which can restore the pager's fragments, runs only after the App wait
        // above has returned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_settings);
        setupToolbar();
        pagerAdapter = new SettingsPagerAdapter(this, getSupportFragmentManager());
        pager = findViewById(R.id.pagerChannelSettings);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.pgToolbarTabLayout)).setupWithViewPager(pager);
        // savedInstanceState is null only on a fresh launch; after recreation the pager restores
        // its own page, so the extra is not applied a second time.
        if (savedInstanceState == null && "ADD_REMOVE_FRAGMENT".equals(getIntent().getStringExtra("EXTRA_MODE"))) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only while the screen is started; the sticky SyncChannelsHolder is
        // delivered again on each registration if one has been posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever started it, with no parent activity
        // involved.
        finish();
        return true;
    }

    /** Added, removed, reordered or replaced by the cloud's list: the pages reload (SettingsPagerAdapter.Refreshable). */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ChannelIdsChangedEvent event) {
        pagerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEventMainThread(SyncChannelsHolder event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The sticky event is not removed here and comes back on every onStart, so the tag check
        // keeps a second dialog from stacking on one that is already showing.
        if (fragmentManager.findFragmentByTag("channel-sync") == null) {
            new ChannelSyncDialogFragment().show(fragmentManager, "channel-sync");
        }
    }
}
