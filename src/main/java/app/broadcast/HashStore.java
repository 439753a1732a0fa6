/*
 * Persists hashes keyed by a numeric ID, updating the existing record or inserting a new one.
 * ChannelManager reads hashBox while holding this object's lock, which is the same lock saveHash
 * uses.
 */
package app.broadcast;

import de.greenrobot.tvguide.model.EnityHash;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class HashStore {

    public final BoxStore store;
    public final Box<EnityHash> hashBox;

    public HashStore(BoxStore store) {
        this.store = store;
        this.hashBox = store.boxFor(EnityHash.class);
    }

    public final synchronized void saveHash(long id, byte[] hash) {
        // The lock makes this read-then-put atomic against other synchronized callers on this
        // instance.
        final EnityHash entityHash = hashBox.get(id);
        if (entityHash != null) {
            entityHash.setSha1(hash);
            hashBox.put(entityHash);
        } else {
            final EnityHash newHash = new EnityHash(id, hash);
            hashBox.put(newHash);
        }
    }
}
