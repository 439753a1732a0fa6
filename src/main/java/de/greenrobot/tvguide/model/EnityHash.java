/*
 * Pairs a long key with a SHA-1 digest as an ObjectBox entity. The key doubles as the id property,
 * as EnityHash_ declares, so each key maps to one row.
 */
package de.greenrobot.tvguide.model;

import io.objectbox.annotation.Entity;

/**
 * Stores a SHA-1 hash per entity key.
 */
@Entity
public class EnityHash {
    private long key;
    private byte[] sha1;

    public EnityHash() {
    }

    public long getKey() {
        return key;
    }

    public byte[] getSha1() {
        return sha1;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public void setSha1(byte[] sha1) {
        this.sha1 = sha1;
    }

    public EnityHash(long key, byte[] sha1) {
        this.key = key;
        this.sha1 = sha1;
    }
}
