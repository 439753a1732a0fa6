/*
 * Switches the add/remove fragment's alphabeticOrder flag each time its sort menu item is tapped,
 * then updates the menu icon and rebuilds the list in the new mode.
 */
package app.channel.settings;

import android.view.MenuItem;

import de.greenrobot.tvguide.activity.settings.ChannelSettingsAddRemoveFragment;

public final class AddRemoveMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final ChannelSettingsAddRemoveFragment fragment;

    public AddRemoveMenuClickListener(final ChannelSettingsAddRemoveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // The flag is flipped before the two calls so that setListMode receives the new order;
        // returning true marks the click as handled.
        fragment.alphabeticOrder = !fragment.alphabeticOrder;
        fragment.updateSortMenuIcon();
        fragment.setListMode(fragment.alphabeticOrder, true);
        return true;
    }
}
