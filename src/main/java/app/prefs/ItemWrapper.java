/*
 * Immutable holder of one received broadcast block event.
 */
package app.prefs;

import app.tvguide.rpc.BroadcastBlockListener.BroadcastBlockReceivedEvent;

public class ItemWrapper {
    public final BroadcastBlockReceivedEvent item;

    public ItemWrapper(BroadcastBlockReceivedEvent item) {
        this.item = item;
    }
}
