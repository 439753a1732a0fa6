/*
 * Handles the answer to a dialog about removing a favourite. Only a positive result acts: it
 * unmarks the fragment's broadcast in the favourites manager, refreshes the action bar and host,
 * and shows a short toast. Any other result does nothing.
 */
package app.broadcast.alarm;

import android.widget.Toast;

import app.broadcast.FavoriteBroadcastManager;
import app.ui.DialogResultCallback;

import de.greenrobot.tvguide.R;
import de.greenrobot.ui.SimpleDialog;

public final class FavouriteRemoveResultListener implements DialogResultCallback {
    public final BroadcastDetailsFragment fragment;
    public final FavoriteBroadcastManager favouriteManager;

    public FavouriteRemoveResultListener(BroadcastDetailsFragment fragment, FavoriteBroadcastManager favouriteManager) {
        this.fragment = fragment;
        this.favouriteManager = favouriteManager;
    }

    @Override
    public final void onResult(SimpleDialog.Result result) {
        BroadcastDetailsFragment fragment = this.fragment;
        FavoriteBroadcastManager favouriteManager = this.favouriteManager;
        if (result == SimpleDialog.Result.POSITIVE) {
            favouriteManager.unmarkBroadcast(fragment.getBroadcastId());
            // The refresh comes after unmarking, so the action bar reflects the removed favourite.
            fragment.refreshActionBarAndHost();
            Toast.makeText(fragment.getContext(), R.string.broadcastDetails_favourite_alarm_removed, Toast.LENGTH_SHORT).show();
        }
    }
}
