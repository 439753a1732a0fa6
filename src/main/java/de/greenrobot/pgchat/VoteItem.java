/*
 * Pairs an int reason with a count, one entry of a ChatMessage's votes list.
 */
package de.greenrobot.pgchat;

public class VoteItem {
    public int reason;
    public int count;

    public int getCount() {
        return count;
    }

    public int getReason() {
        return reason;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // For reason 1 and count 3 the result is "(1)=3".
        return new StringBuilder("(").append(reason).append(")=").append(count).toString();
    }
}
