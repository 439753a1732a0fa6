/*
 * Holds one hash byte array. The String key passed to the two-argument constructor is not stored.
 */
package g.a.j.q0.entity;

public class ChannelListRecord {
    public byte[] hash;


    public ChannelListRecord() {
    }

    public ChannelListRecord(String key, byte[] hash) {
        this.hash = hash;
    }
}
