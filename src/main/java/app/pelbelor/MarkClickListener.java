/*
 * Click handler for a row's mark icon; it passes the row position and broadcast id to the
 * adapter's mark listener.
 */
package app.pelbelor;

import android.view.View;

import de.greenrobot.tvguide.model.Broadcast;

public final class MarkClickListener implements View.OnClickListener {
    public final BroadcastListAdapter broadcastList;
    public final int position;
    public final Broadcast broadcast;

    public MarkClickListener(BroadcastListAdapter broadcastList, int position, Broadcast broadcast) {
        this.broadcastList = broadcastList;
        this.position = position;
        this.broadcast = broadcast;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener set after binding still gets the tap; with none set,
        // the tap does nothing.
        BroadcastListAdapter.ItemActionListener listener = broadcastList.markClickListener;
        if (listener != null) {
            listener.onItemAction(position, broadcast.getId());
        }
    }
}
