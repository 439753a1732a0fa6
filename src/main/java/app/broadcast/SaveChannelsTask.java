package app.broadcast;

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
        k.h.b.g_2.d(channelManager, "this$0");
        k.h.b.g_2.d(list, "$channelsToSave");
        k.h.b.g_2.d(hash, "$hash");

        // q on channelBox comes before j with the new list, and the hash is saved last under the
        // fixed key 8071.
        channelManager.channelBox.q();
        channelManager.channelBox.j(list);
        channelManager.hashManager.saveHash(8071L, hash);
    }
}
