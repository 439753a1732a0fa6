/*
 * Binds the broadcast details view to a two-column layout listener; the class declares no callback
 * methods.
 */
package app.broadcast.alarm;

import de.greenrobot.tvguide.widget.TwoColumnLinearLayout;

public final class ColumnLayoutListener implements TwoColumnLinearLayout.Listener {
    public final BroadcastDetailsView panel;

    public ColumnLayoutListener(BroadcastDetailsView broadcastDetailsView) {
        this.panel = broadcastDetailsView;
    }
}
