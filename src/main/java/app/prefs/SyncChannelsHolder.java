/*
 * Immutable holder that pairs a channel sync result with a label and a caller-supplied timestamp.
 */
package app.prefs;

import de.greenrobot.tvguide.rpc.RpcUser;

public class SyncChannelsHolder {
    public final String label;
    public final RpcUser.SyncChannelsResult syncResult;
    public final long timestamp;

    public SyncChannelsHolder(RpcUser.SyncChannelsResult syncResult, String label, long timestamp) {
        this.syncResult = syncResult;
        this.label = label;
        this.timestamp = timestamp;
    }
}
