/*
 * A saved broadcast with its notification settings. It holds a to-one link to the Broadcast entity
 * plus a protobuf-encoded copy in broadcastData. getBroadcast prefers the linked entity and
 * otherwise decodes and caches the copy, so the broadcast can still be returned after the related
 * row is gone.
 */
package de.greenrobot.tvguide.model;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.tvguide.transfer.Model;

import app.core.Log;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * Broadcast stored together with its notification settings.
 */
@Entity
public class MyBroadcast {
    /**
     * Declared transient, so Java serialization skips it.
     */
    public transient BoxStore __boxStore;
    private Long id;
    private byte[] broadcastData;
    private Integer secondsBeforeStart;
    private Integer pendingIntentRequestCode;
    private boolean notificationWithSound;
    private String notificationSoundUri;

    public MyBroadcast() {
    }

    /**
     * Decoded copy of broadcastData, cached after the first successful parse.
     */
    private transient Broadcast broadcastBackup;

    public ToOne<Broadcast> broadcast = new ToOne<>(this,
            MyBroadcast_.broadcastRelation);

    /**
     * Returns the linked target when there is one; otherwise it decodes broadcastData once and
     * reuses the result. A parse failure is logged and returns null without caching, so the next
     * call tries again. setBroadcastData does not clear the cache, so a copy decoded earlier keeps
     * being returned.
     */
    public Broadcast getBroadcast() {
        Broadcast broadcast = this.broadcast.getTarget();
        if (broadcast != null) {
            return broadcast;
        }

        // Fall back to the serialized copy when the related broadcast is gone
        if (broadcastBackup == null) {
            try {
                Model.BroadcastTO broadcastTo =
                        Model.BroadcastTO.parseFrom(broadcastData);
                broadcastBackup = Broadcast.fromTransfer(broadcastTo);
            } catch (InvalidProtocolBufferException e) {
                Log.e("Restoring broadcast backup failed.", e);
                return null;
            }
        }
        return broadcastBackup;
    }

    public byte[] getBroadcastData() { return broadcastData; }

    public Long getId() { return id; }

    public String getNotificationSoundUri() { return notificationSoundUri; }

    public boolean isNotificationWithSound() { return notificationWithSound; }

    public Integer getPendingIntentRequestCode() { return pendingIntentRequestCode; }

    public Integer getSecondsBeforeStart() { return secondsBeforeStart; }

    public void setBroadcastData(byte[] broadcastData) { this.broadcastData = broadcastData; }

    public void setId(Long id) { this.id = id; }

    public void setNotificationSoundUri(String notificationSoundUri) {
        this.notificationSoundUri = notificationSoundUri;
    }

    public void setNotificationWithSound(boolean notificationWithSound) {
        this.notificationWithSound = notificationWithSound;
    }

    public void setPendingIntentRequestCode(Integer pendingIntentRequestCode) {
        this.pendingIntentRequestCode = pendingIntentRequestCode;
    }

    public void setSecondsBeforeStart(Integer secondsBeforeStart) {
        this.secondsBeforeStart = secondsBeforeStart;
    }

    /**
     * Sets only the stored columns; the broadcast relation keeps the ToOne created when the fields
     * were initialised.
     */
    public MyBroadcast(Long id, byte[] broadcastData,
                       Integer secondsBeforeStart, Integer pendingIntentRequestCode,
                       boolean notificationWithSound, String notificationSoundUri) {
        this.id = id;
        this.broadcastData = broadcastData;
        this.secondsBeforeStart = secondsBeforeStart;
        this.pendingIntentRequestCode = pendingIntentRequestCode;
        this.notificationWithSound = notificationWithSound;
        this.notificationSoundUri = notificationSoundUri;
    }
}
