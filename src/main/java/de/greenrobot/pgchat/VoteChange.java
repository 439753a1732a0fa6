/*
 * Bean for one vote change record: int before and after values, a user id, and long messageTime
 * and updateTime. Each is exposed as a public field and through accessors.
 */
package de.greenrobot.pgchat;

/**
 * Represents a change in votes
 */
public class VoteChange {
    public int after;
    public int before;
    /**
     * Has the same long type as ChatMessage.time and VoteRequest.messageTime; every field here
     * defaults to 0 until it is set.
     */
    public long messageTime;
    public int userId;
    public long updateTime;

    public int getAfter() {
        return after;
    }

    public int getBefore() {
        return before;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setBefore(int before) {
        this.before = before;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
