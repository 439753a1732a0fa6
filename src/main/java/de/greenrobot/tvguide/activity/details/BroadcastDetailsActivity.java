/*
 * Hosts a single broadcast-details fragment under an overlaying support action bar and keeps it
 * tied to one broadcast id. The id arrives as the EXTRA_BROADCAST_ID long extra, and without it
 * the activity finishes at once. The fragment is created only when none is attached yet, so a
 * recreated activity reuses the restored one. While resumed, the activity listens on the default
 * EventBus, and a TimeValue event swaps in a new fragment for the event's value. Alarm changes
 * reported by the alarm dialog make the current fragment reload its details.
 */
package de.greenrobot.tvguide.activity.details;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import app.core.Log;
import app.prefs.TimeValue;
import app.pelbelor.ToolbarActivity;
import app.broadcast.alarm.BroadcastDetailsFragment;
import app.broadcast.alarm.AlarmDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastDetailsActivity extends ToolbarActivity implements AlarmDialogFragment.Listener, BroadcastDetailsFragment.BroadcastDetailsContract {
    public BroadcastDetailsFragment detailsFragment;
    public long broadcastId;

    @Override
    public void onToolbarReady(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_protected_24dp);
    }

    @Override
    public void onDetailsChanged() {
    }

    @Override
    public void onAlarmChanged() {
        // Re-reads the details so that the fragment shows the changed alarm state.
        detailsFragment.reloadDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this call comes before
        // super.onCreate and setContentView. Overlay mode lets the content draw beneath the action
        // bar.
        getDelegate().requestWindowFeature(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR_OVERLAY);

        // The theme is set before super.onCreate so that the views inflated afterwards use it.
        setTheme(((App) getApplication()).getThemeResource());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_detail_with_fragment);
        setupToolbar();

        // -1 marks a missing extra, so a real broadcast id is assumed never to be -1.
        broadcastId = getIntent().getLongExtra("EXTRA_BROADCAST_ID", -1);
        if (broadcastId == -1) {
            Log.debug("onCreate: need to pass EXTRA_BROADCAST_ID when creating this activity.");
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the FragmentManager restores the earlier fragment into its
        // container. Looking it up first keeps a second copy from being added on top of it.
        detailsFragment = (BroadcastDetailsFragment) fragmentManager.findFragmentById(R.id.fragmentBroadcastDetails);
        if (detailsFragment == null) {
            detailsFragment = BroadcastDetailsFragment.newInstance(broadcastId);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentBroadcastDetails, detailsFragment);
            transaction.commit();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(TimeValue event) {
        // The event's timeMillis becomes the new broadcast id. It is also written back into the
        // intent, so a later recreation reads the same id in onCreate.
        broadcastId = event.timeMillis;
        getIntent().putExtra("EXTRA_BROADCAST_ID", broadcastId);

        detailsFragment = BroadcastDetailsFragment.newInstance(event.timeMillis);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes the fragment that was showing before and leaves only the new one in the
        // container.
        ft.replace(R.id.fragmentBroadcastDetails, detailsFragment);
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration runs in onResume and unregistration in onPause, so TimeValue events arrive
        // only while the activity is in the foreground. MAIN_ORDERED runs the fragment transaction
        // on the main thread.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        getStore().register(this);
    }
}
