/*
 * Forwards a check box click to the renderer's toggle, passing the clicked box, whose tag holds
 * the channel id; the toggle then sets the final checked state.
 */
package app.channel.settings;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {

    public final ChannelRowRenderer renderer;

    public CheckBoxClickListener(final ChannelRowRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onClick(final View view) {
        renderer.toggleChannel((CheckBox) view);
    }
}
