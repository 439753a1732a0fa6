/*
 * Immutable pair of channel id and broadcast id lists, held as the lists given.
 */
package app.prefs;

import java.util.List;

public class IdLists {
    public final List<Integer> channelIds;
    public final List<Integer> broadcastIds;

    public IdLists(int unused, List<Integer> channelIds, List<Integer> broadcastIds) {
        this.channelIds = channelIds;
        this.broadcastIds = broadcastIds;
    }
}
