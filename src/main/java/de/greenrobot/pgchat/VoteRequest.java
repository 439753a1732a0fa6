/*
 * Bean that pairs a message time with an int vote, exposed as public fields and through accessors.
 */
package de.greenrobot.pgchat;

public class VoteRequest {
    /**
     * Both fields default to 0 until they are set.
     */
    public long messageTime;
    public int vote;

    public long getMessageTime() {
        return messageTime;
    }

    public int getVote() {
        return vote;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
