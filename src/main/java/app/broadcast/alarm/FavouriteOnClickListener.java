/*
 * On click, casts the details view's callbacks to BroadcastDetailsFragment and opens person
 * details with true; its counterpart listener passes false.
 */
package app.broadcast.alarm;

import android.view.View;

public final class FavouriteOnClickListener implements View.OnClickListener {
    public final BroadcastDetailsView panel;

    public FavouriteOnClickListener(BroadcastDetailsView broadcastDetailsView) {
        this.panel = broadcastDetailsView;
    }

    @Override
    public final void onClick(View view) {
        BroadcastDetailsView broadcastDetailsView = this.panel;
        ((BroadcastDetailsFragment) broadcastDetailsView.callbacks).openPersonDetails(true);
    }
}
