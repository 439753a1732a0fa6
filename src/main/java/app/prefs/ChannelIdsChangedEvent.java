/*
 * Event that carries a list of channel ids and the wall-clock time of its creation.
 */
package app.prefs;

import java.util.List;

public class ChannelIdsChangedEvent {
    public final List<Integer> channelIds;
    public final long timestamp;

    public ChannelIdsChangedEvent(List<Integer> channelIds) {
        this.channelIds = channelIds;
        // Milliseconds since the epoch, taken when the event is built, not when it is posted.
        this.timestamp = System.currentTimeMillis();
    }
}
