/*
 * Picks up to 20 broadcasts starting at a given time on the user's channels, preferring ones with
 * images, as a background task. Ids of broadcasts without stored details are handed to a runnable
 * on the UI thread. The list is then sorted by the user's channel order and posted on the default
 * event bus with the start time.
 */
package app.dashboard.navigation;

import android.app.Activity;

import app.core.Log;
import app.broadcast.BroadcastManager;
import app.broadcast.ChannelManager;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CandidateBroadcastLoader implements AsyncExecutor.RunnableEx {
    public final Activity activity;
    public final BroadcastManager.DetailsCallback repository;
    public final long startMillis;

    public class ChannelOrderComparator implements Comparator<Broadcast> {
        public ChannelManager channelOrder = App.getInstance().getChannelManager();

        ChannelOrderComparator() {
        }

        @Override
        public int compare(Broadcast b1, Broadcast b2) {
            Integer o1 = this.channelOrder.getUserPosition(b1.getChannelId());
            Integer o2 = this.channelOrder.getUserPosition(b2.getChannelId());
            // A missing position counts as Integer.MAX_VALUE, so those channels sort last; for
            // example, positions 2 and 5 give -3, and 5 against a missing one gives a negative
            // result.
            return (o1 != null ? o1.intValue() : Integer.MAX_VALUE) - (o2 != null ? o2.intValue() : Integer.MAX_VALUE);
        }
    }

    /**
     * The posted result carries the start time, which lets subscribers match it to the request
     * that produced it.
     */
    public static class BroadcastsEvent {
        public final List<Broadcast> broadcasts;

        public final long startMillis;

        public BroadcastsEvent(long startMillis, List<Broadcast> broadcasts) {
            this.startMillis = startMillis;
            this.broadcasts = broadcasts;
        }
    }

    public CandidateBroadcastLoader(Activity activity, BroadcastManager.DetailsCallback repository, long startMillis) {
        this.activity = activity;
        this.repository = repository;
        this.startMillis = startMillis;
    }

    @Override
    public void run() {
        ChannelManager cm = App.getInstance().getChannelManager();
        BroadcastManager repo = App.getInstance().getBroadcastManager();
        List<Integer> channelIds = cm.getUserChannelIds();
        List<Broadcast> broadcasts = repo.queryBroadcasts(channelIds, this.startMillis, true);
        Log.d("Candidate broadcasts with images: " + broadcasts.size());
        // Exactly 20 results with images are kept as they are and more are cut to the first 20.
        // Fewer trigger a second query without the image requirement, whose result replaces the
        // first list entirely.
        if (broadcasts.size() > 20) {
            broadcasts = broadcasts.subList(0, 20);
        } else if (broadcasts.size() < 20) {
            broadcasts = repo.getBroadcastsForChannels(channelIds, this.startMillis);
            Log.d("Candidate broadcasts without images: " + broadcasts.size());
            if (broadcasts.size() > 20) {
                broadcasts = broadcasts.subList(0, 20);
            }
        }
        // Collects the broadcasts the repository has no details for; loading them is left to
        // BroadcastsLoadRunnable on the UI thread.
        ArrayList<Long> noDetailsBroadcastIds = new ArrayList<>();
        for (Broadcast b : broadcasts) {
            long id = b.getId();
            if (repo.getDetailedBroadcast(id) == null) {
                noDetailsBroadcastIds.add(Long.valueOf(id));
            }
        }
        if (!noDetailsBroadcastIds.isEmpty()) {
            this.activity.runOnUiThread(new BroadcastsLoadRunnable(this, repo, noDetailsBroadcastIds));
        }
        // Sorting is in place and happens after the id scan; on a subList it also reorders the
        // backing list.
        Collections.sort(broadcasts, new ChannelOrderComparator());
        EventBus.getDefault().post(new BroadcastsEvent(this.startMillis, broadcasts));
    }
}
