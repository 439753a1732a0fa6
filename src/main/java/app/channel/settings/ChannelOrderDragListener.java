/*
 * Wraps the channel order fragment as a TouchListView item-drop listener and keeps a reference to
 * it for drop handling.
 */
package app.channel.settings;

import de.greenrobot.tvguide.activity.settings.ChannelSettingsOrderFragment;
import de.greenrobot.tvguide.widget.TouchListView;

public final class ChannelOrderDragListener implements TouchListView.OnItemDropListener {

    public final ChannelSettingsOrderFragment fragment;

    public ChannelOrderDragListener(final ChannelSettingsOrderFragment fragment) {
        this.fragment = fragment;
    }
}
