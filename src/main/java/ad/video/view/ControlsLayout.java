/*
 * A LinearLayout for the video controls bar whose height grows to at least the taller of the
 * player's start and end control groups. After measuring, it tells the player whether the controls
 * container reaches minControlsHeight.
 */
package ad.video.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ControlsLayout extends LinearLayout {
    public final VideoControlsView player;

    public ControlsLayout(VideoControlsView controls, Context context) {
        super(context);
        this.player = controls;
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both groups are measured with zero specs, so their heights do not depend on the space
        // this layout was offered.
        this.player.startControls.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        this.player.endControls.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int max = Math.max(this.player.startControls.getMeasuredHeight(), this.player.endControls.getMeasuredHeight());
        // getMeasuredHeight still holds the previous pass's value. If that is below the taller
        // group, the height is forced to the group's height; otherwise the parent's spec is used
        // unchanged.
        if (getMeasuredHeight() - max < 0) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(max, 1073741824));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // This runs after super.onMeasure, so the container height compared with minControlsHeight
        // is the one just measured.
        VideoControlsView.setControlsFit(this.player, this.player.controlsContainer.getMeasuredHeight() >= this.player.minControlsHeight);
    }
}
