/*
 * A click listener that forwards every click to the player as control event 5, with -1 as the
 * second argument.
 */
package ad.video.view;

import android.view.View;

public class VolumeClickListener implements View.OnClickListener {
    public final VideoControlsView player;

    public VolumeClickListener(VideoControlsView controls) {
        this.player = controls;
    }

    public void onClick(View view) {
        this.player.onControlEvent(5, -1);
    }
}
