/*
 * Holds the three millisecond timestamps from which PurchaseManager decides premium; it is
 * Java-serialized into preferences, with serialVersionUID fixed at 1.
 */
package de.greenrobot.tvguide.billing;

import java.io.Serializable;

public class SubscriptionState implements Serializable {
    private static final long serialVersionUID = 1L;

    public long lastCheckTime;
    public long nextCheckTime;
    public long premiumEndTime;

    @Override public String toString() {
        return "SubscriptionState{" +
                "lastCheckTime=" + lastCheckTime +
                ", nextCheckTime=" + nextCheckTime +
                ", premiumEndTime=" + premiumEndTime +
                '}';
    }
}
