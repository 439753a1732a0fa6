/*
 * Models one feed item, reusing the shared channel fields and holding a reference to its channel.
 */
package de.greenrobot.feed;

public class ChannelItem extends ChannelCommon {
    private ChannelContent channel;

    private static final long serialVersionUID = -6569954974061578679L;

    public void setChannel(ChannelContent channel) {
        this.channel = channel;
    }
}
