package io.objectbox.internal;

import io.objectbox.Transaction;

/**
 * Stand-in for io.objectbox.internal.DebugCursor of ObjectBox 2.9.1 (see io.objectbox.BoxStore): it reads the raw
 * key/value pairs of a store's files. The in-memory store has no such files, so no key is found.
 */
public class DebugCursor {

    public static DebugCursor create(Transaction tx) {
        return new DebugCursor();
    }

    public byte[] get(byte[] key) {
        return null;
    }

    public byte[] seekOrNext(byte[] key) {
        return null;
    }

    public void close() {
    }
}
