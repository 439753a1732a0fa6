package app.pelbelor;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.broadcast.alarm.BroadcastDetailsFragment;
import app.prefs.TimeValue;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the broadcast list screens. setupContent sets the layout; a layout with
 * fragmentDetailsContainer (tablets) shows the selected broadcast's details beside the list,
 * otherwise a selected broadcast opens in BroadcastDetailsActivity.
 */
public abstract class BroadcastListActivityBase extends ToolbarActivity implements ChannelSyncCallback,
        BroadcastDetailsFragment.BroadcastDetailsContract {
    /**
     * Set in onCreate, so it is null before then.
     */
    public FragmentManager fragmentManager;
    public boolean hasDetailsPane;
    /**
     * 0L means no broadcast is selected.
     */
    public long selectedBroadcastId;

    public abstract void setupContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before the pane check and setupToolbar, since both look up views in
        // it.
        setupContent();
        setupToolbar();
        fragmentManager = getSupportFragmentManager();
        // Checked on every creation, so a rotation into a layout with or without the pane switches
        // the mode.
        hasDetailsPane = findViewById(R.id.fragmentDetailsContainer) != null;
        if (savedInstanceState != null) {
            // The default of 0 means none. The key must match the one in onSaveInstanceState.
            selectedBroadcastId = savedInstanceState.getLong("SELECTED_BROADCAST_ID");
        }
    }

    /**
     * Shows the broadcast: in the details pane, or in BroadcastDetailsActivity without one.
     */
    @Override
    public void onProgress(long broadcastId) {
        // Kept even when the activity is started, so it is saved across recreation.
        selectedBroadcastId = broadcastId;
        if (hasDetailsPane) {
            // replace, not add, so only one details fragment lives in the pane.
            fragmentManager.beginTransaction()
                    .replace(R.id.fragmentDetailsContainer, BroadcastDetailsFragment.newInstance(broadcastId))
                    .commit();
        } else {
            Intent intent = new Intent(this, BroadcastDetailsActivity.class);
            intent.putExtra("EXTRA_BROADCAST_ID", broadcastId);
            startActivity(intent);
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events posted in the background are not delivered
        // here. The pair must stay balanced, because EventBus rejects a second register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("SELECTED_BROADCAST_ID", selectedBroadcastId);
    }

    /**
     * A broadcast picked elsewhere (by id) is shown in the details pane.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(TimeValue event) {
        // The event's timeMillis is used as the broadcast id. Without a pane the event is ignored,
        // so it never starts an activity.
        if (hasDetailsPane) {
            onProgress(event.timeMillis);
        }
    }
}
