/*
 * Holds what is needed once the unmark confirmation dialog closes: the broadcast id, the favorite
 * manager and the toggle listener. A positive answer unmarks the broadcast and asks the listener
 * to redraw its list and notify the activity.
 */
package app.broadcast.channel;

import de.greenrobot.ui.SimpleDialog;

import app.ui.DialogResultCallback;
import app.broadcast.FavoriteBroadcastManager;

public final class ConfirmUnmarkCallback implements DialogResultCallback {
    public final FavoriteToggleListener listener;
    public final FavoriteBroadcastManager repository;
    public final long broadcastId;

    public ConfirmUnmarkCallback(
            FavoriteToggleListener listener,
            FavoriteBroadcastManager repository,
            long broadcastId) {
        this.listener = listener;
        this.repository = repository;
        this.broadcastId = broadcastId;
    }

    @Override
    public final void onResult(SimpleDialog.Result result) {
        FavoriteToggleListener listener = this.listener;
        FavoriteBroadcastManager repository = this.repository;
        long id = this.broadcastId;

        // Only POSITIVE acts; any other result leaves the broadcast marked and the list untouched.
        if (result == SimpleDialog.Result.POSITIVE) {
            repository.unmarkBroadcast(id);
            listener.refreshView();
        }
    }
}
