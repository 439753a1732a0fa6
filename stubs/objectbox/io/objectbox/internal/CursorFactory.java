package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/** Stand-in for io.objectbox.internal.CursorFactory of ObjectBox 2.9.1 (see io.objectbox.BoxStore). */
public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
