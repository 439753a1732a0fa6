/*
 * Immutable holder around a single channel sync result.
 */
package app.prefs;

import de.greenrobot.tvguide.rpc.RpcUser;

public class SyncChannelsResultHolder {
    public final RpcUser.SyncChannelsResult syncResult;

    public SyncChannelsResultHolder(RpcUser.SyncChannelsResult syncResult) {
        this.syncResult = syncResult;
    }
}
