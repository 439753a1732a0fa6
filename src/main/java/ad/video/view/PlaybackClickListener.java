/*
 * A click listener that forwards every click to the player as control event 1, with -1 as the
 * second argument.
 */
package ad.video.view;

import android.view.View;

public class PlaybackClickListener implements View.OnClickListener {
    public final VideoControlsView player;

    public PlaybackClickListener(VideoControlsView controls) {
        this.player = controls;
    }

    public void onClick(View view) {
        this.player.onControlEvent(1, -1);
    }
}
