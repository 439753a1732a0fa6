/*
 * Grouped broadcast adapter for MyBroadcast entries, each unwrapped to its Broadcast through
 * toBroadcast, with showHeaders and expandAll both switched on.
 */
package app.ui.mybroadcasts;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.MyBroadcast;

import app.pelbelor.BroadcastGroupedAdapter;

public class MyBroadcastAdapter extends BroadcastGroupedAdapter<MyBroadcast> {

    public MyBroadcastAdapter(App app) {
        super(app);
        showHeaders = true;
        expandAll = true;
    }

    @Override
    public Broadcast toBroadcast(MyBroadcast item) {
        return item.getBroadcast();
    }
}
