/*
 * A click listener that flips the player's muted state through setMuted and then reports control
 * event 8. Because the order is fixed, the event is handled after the new state is set.
 */
package ad.video.view;

import android.view.View;

public class MuteClickListener implements View.OnClickListener {
    public final VideoControlsView player;

    public MuteClickListener(VideoControlsView controls) {
        this.player = controls;
    }

    public void onClick(View view) {
        this.player.setMuted(!this.player.muted);
        this.player.onControlEvent(8, -1);
    }
}
