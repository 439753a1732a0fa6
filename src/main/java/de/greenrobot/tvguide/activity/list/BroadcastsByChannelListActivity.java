package de.greenrobot.tvguide.activity.list;

import app.broadcast.alarm.AlarmDialogFragment;
import app.pelbelor.BroadcastListActivityBase;
import app.prefs.TimeValue;
import de.greenrobot.tvguide.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The broadcasts of the user's channels, one channel per page (BroadcastsByChannelListFragment).
 * Extras: EXTRA_CHANNEL_ID (int) opens that channel's page, EXTRA_START_TIME (millis) the day and
 * time shown; without them the first channel now.
 */
public class BroadcastsByChannelListActivity extends BroadcastListActivityBase implements AlarmDialogFragment.Listener {

    @Override
    public void setupContent() {
        // The layout declares the byChannelFragment that onDetailsChanged looks up and casts to
        // BroadcastsByChannelListFragment.
        setContentView(R.layout.activity_broadcasts_by_channel_list);
    }

    /** A favourite or reminder changed (details pane, reminder dialog, row icons): the rows are redrawn. */
    @Override
    public void onDetailsChanged() {
        ((BroadcastsByChannelListFragment) fragmentManager.findFragmentById(R.id.byChannelFragment)).refreshRows();
    }

    @Override
    public void onAlarmChanged() {
        // A reminder set or removed in AlarmDialogFragment changes the row icons just as a
        // favourite does.
        onDetailsChanged();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(TimeValue event) {
        // The handling stays in the base class. This override carries the subscription annotation
        // for this class.
        super.onEventMainThread(event);
    }
}
