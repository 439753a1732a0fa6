/*
 * Configures the grouped broadcast adapter to show channel logos and time ranges; it adds nothing
 * else.
 */
package app.search;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;

import app.pelbelor.BroadcastGroupedAdapter;

public class BroadcastListLoader extends BroadcastGroupedAdapter<Broadcast> {
    public BroadcastListLoader(App app) {
        super(app);
        this.showChannelLogos = true;
        this.showTimeRange = true;
    }
}
