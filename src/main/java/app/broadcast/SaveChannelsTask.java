package app.broadcast;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SaveChannelsTask implements Runnable {
    public final List channels;
    public final ChannelManager owner;
    public final byte[] hash;

    public SaveChannelsTask(ChannelManager channelManager, List list, byte[] hash) {
        this.owner = channelManager;
        this.channels = list;
        this.hash = hash;
    }

    @Override
    public final void run() {
        ChannelManager channelManager = this.owner;
        List list = this.channels;
        byte[] hash = this.hash;
        Intrinsics.checkNotNullParameter(channelManager, "this$0");
        Intrinsics.checkNotNullParameter(list, "$channelsToSave");
        Intrinsics.checkNotNullParameter(hash, "$hash");

        // removeAll on channelBox comes before put with the new list, and the hash is saved last under the
        // fixed key 8071.
        channelManager.channelBox.removeAll();
        channelManager.channelBox.put(list);
        channelManager.hashManager.saveHash(8071L, hash);
    }
}
