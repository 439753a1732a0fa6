package de.greenrobot.tvguide.model;

import io.objectbox.annotation.Entity;

/**
 * A block of broadcasts, described by four components:
 * <ol>
 * <li> a day of broadcast</li>
 * <li> a channel ID</li>
 * <li> a hash</li>
 * <li> a key combining the day of broadcast (upper 32 bits) and the channel ID</li>
 * </ol>
 */
@Entity
public class BroadcastBlock {

    private long key;

    private int channelId;

    private int dayOfBroadcast;

    private int hash;

    public BroadcastBlock() {
        // keep empty constructor
    }

    public BroadcastBlock(long key, int channelId, int dayOfBroadcast, int hash) {
        this.key = key;
        this.channelId = channelId;
        this.dayOfBroadcast = dayOfBroadcast;
        this.hash = hash;
    }

    public BroadcastBlock(long key) {
        this.key = key;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getDayOfBroadcast() {
        return dayOfBroadcast;
    }

    public int getHash() {
        return hash;
    }

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    /**
     * Day goes in the upper 32 bits and channel in the lower, e.g. day 2, channel 5 gives
     * 0x0000000200000005. channelId must be non-negative: a negative one is sign-extended and sets
     * all upper 32 bits.
     */
    public static long makeKey(int dayOfBroadcast, int channelId) {
        return (((long) dayOfBroadcast) << Integer.SIZE) | channelId;
    }

    /**
     * Keeps key consistent with dayOfBroadcast and channelId. The four-argument constructor does
     * not check this.
     */
    public static BroadcastBlock create(int dayOfBroadcast, int channelId, int hash) {
        long key = makeKey(dayOfBroadcast, channelId);

        BroadcastBlock broadcastBlock = new BroadcastBlock(key);
        broadcastBlock.channelId = channelId;
        broadcastBlock.dayOfBroadcast = dayOfBroadcast;
        broadcastBlock.hash = hash;
        return broadcastBlock;
    }

}
