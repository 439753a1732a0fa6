/*
 * Runnable that calls the owner's addUserChannel once per id, always with false as the first
 * argument.
 */
package app.broadcast;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UpdateChannelVisibilityTask implements Runnable {
    public final List channelIds;
    public final ChannelManager owner;

    public UpdateChannelVisibilityTask(List list, ChannelManager channelManager) {
        this.channelIds = list;
        this.owner = channelManager;
    }

    @Override
    public final void run() {
        List list = this.channelIds;
        ChannelManager channelManager = this.owner;
        Intrinsics.checkNotNullParameter(channelManager, "this$0");
        // Every element is cast to Number and converted with intValue, so a Long id larger than an
        // int is truncated.
        for (Number id : (List<Number>) list) {
            channelManager.addUserChannel(false, id.intValue());
        }
    }
}
