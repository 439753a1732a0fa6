/*
 * Holds one chat message: sender id, time, body, an optional list of vote tallies and an update
 * time. Messages sort by time alone, and toString gives a one-line summary built from the date,
 * user, body and votes.
 */
package de.greenrobot.pgchat;

import java.util.Date;
import java.util.List;

public class ChatMessage implements Comparable<ChatMessage> {

    public int userId;

    public long time;

    public String body;

    public List<VoteItem> votes;

    public long updateTime;

    @Override
    public int compareTo(ChatMessage another) {
        return time < another.time ? -1 : (time == another.time ? 0 : 1);
    }

    public String getBody() {
        return body;
    }

    public long getTime() {
        return time;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public List<VoteItem> getVotes() {
        return votes;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVotes(List<VoteItem> votes) {
        this.votes = votes;
    }

    @Override
    public String toString() {
        // new Date(time) reads time as epoch milliseconds and prints it in the JVM's default time
        // zone.
        final Date date = new Date(time);
        final StringBuilder builder = new StringBuilder();
        builder.append('[').append(date).append("] ").append(userId).append(": ").append(body);
        // When votes is null no braces are printed and an empty list prints " {}". A single vote
        // (1)=3 prints " {(1)=3, }" because every entry gets a trailing separator.
        if (votes != null) {
            final StringBuilder votesBuilder = new StringBuilder();
            for (VoteItem item : votes) {
                votesBuilder.append(item).append(", ");
            }
            builder.append(" {").append(votesBuilder.toString()).append("}");
        }

        return builder.toString();
    }
}
