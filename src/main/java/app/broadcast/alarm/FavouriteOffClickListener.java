/*
 * On click, casts the details view's callbacks to BroadcastDetailsFragment, which must match or
 * the cast fails, and opens person details with false.
 */
package app.broadcast.alarm;

import android.view.View;

public final class FavouriteOffClickListener implements View.OnClickListener {
    public final BroadcastDetailsView panel;

    public FavouriteOffClickListener(BroadcastDetailsView broadcastDetailsView) {
        this.panel = broadcastDetailsView;
    }

    @Override
    public final void onClick(View view) {
        BroadcastDetailsView broadcastDetailsView = this.panel;
        ((BroadcastDetailsFragment) broadcastDetailsView.callbacks).openPersonDetails(false);
    }
}
