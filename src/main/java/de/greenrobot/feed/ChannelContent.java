/*
 * Models a feed channel that collects its items in an ArrayList, in the order they were added.
 */
package de.greenrobot.feed;

import java.util.ArrayList;
import java.util.List;

public class ChannelContent extends ChannelCommon {
    private final List<ChannelItem> rssItems = new ArrayList<>();

    private static final long serialVersionUID = -4730876950308607627L;

    /**
     * Does not call setChannel on the item, so callers must link both sides themselves; duplicates
     * and null are accepted.
     */
    public void addItem(ChannelItem item) {
        rssItems.add(item);
    }

    /**
     * Returns the live list, so changes the caller makes to it change this channel's items.
     */
    public List<ChannelItem> getItems() {
        return rssItems;
    }
}
