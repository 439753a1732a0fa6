/*
 * Feeds a list of broadcasts to the shared broadcast list adapter with reminder icons switched on;
 * the list is set from outside and may be null.
 */
package app.broadcast.channel;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;

import app.pelbelor.BroadcastListAdapter;

import java.util.List;

public class ChannelBroadcastsAdapter extends BroadcastListAdapter {

    /**
     * Assigned from outside; null counts as an empty list.
     */
    public List<Broadcast> broadcasts;

    public ChannelBroadcastsAdapter(App app) {
        super(app);
        this.showReminderIcons = true;
    }

    @Override
    public int getCount() {
        if (broadcasts == null) {
            return 0;
        }
        return broadcasts.size();
    }

    @Override
    public Broadcast getItem(int position) {
        // Any missing or out-of-range case returns null instead of throwing, e.g. position 3 with
        // three broadcasts gives null, so callers must check.
        if (broadcasts == null || broadcasts.size() == 0 || position < 0 || position >= broadcasts.size()) {
            return null;
        }
        return broadcasts.get(position);
    }

}
