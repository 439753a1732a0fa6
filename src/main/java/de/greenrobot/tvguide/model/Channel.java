/*
 * Holds one TV channel as a stored entity: a primitive id plus short and long names, group, image
 * link and an optional user position, each with a plain getter and setter. The no-argument
 * constructor leaves every field at its default, and the one-argument form sets only the id.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.annotation.Entity;

@Entity
public class Channel {
    /**
     * Primitive, so an unset id reads as 0 rather than null; ChannelCursor passes it straight to
     * the store.
     */
    private long _id;

    private String shortName;
    private String longName;
    private String channelGroup;
    private String imageUrl;
    /**
     * Boxed so that having no position is held as null, distinct from position 0.
     */
    private Integer userPosition;

    public Channel() {
    }

    public Channel(long _id, String shortName, String longName, String channelGroup,
            String imageUrl, Integer userPosition) {
        this._id = _id;
        this.shortName = shortName;
        this.longName = longName;
        this.channelGroup = channelGroup;
        this.imageUrl = imageUrl;
        this.userPosition = userPosition;
    }

    public Channel(long _id) {
        this._id = _id;
    }

    public String getChannelGroup() {
        return channelGroup;
    }

    /**
     * A narrowing cast keeps only the low 32 bits, so an id of 4294967301 (2^32+5) returns 5; ids
     * within int range come back unchanged.
     */
    public int getIdAsInt() {
        return (int) _id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public Integer getUserPosition() {
        return userPosition;
    }

    public long getId() {
        return _id;
    }

    public void setChannelGroup(String channelGroup) {
        this.channelGroup = channelGroup;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setUserPosition(Integer userPosition) {
        this.userPosition = userPosition;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "Channel id=" + _id + ", +short name=" + shortName;
    }
}
