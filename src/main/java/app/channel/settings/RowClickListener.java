/*
 * Forwards a click anywhere on a row to the renderer's toggle, finding the row's check box through
 * the RowHolder stored in the row's tag.
 */
package app.channel.settings;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {

    public final ChannelRowRenderer renderer;

    public RowClickListener(final ChannelRowRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onClick(final View view) {
        renderer.toggleChannel(((ChannelRowRenderer.RowHolder) view.getTag()).checkBox);
    }
}
