package de.greenrobot.tvguide.util;

import io.objectbox.BoxStore;

/**
 * Queued unit of work. Completion wakes threads waiting on this object's monitor.
 */
public class AsyncOperation {
    public final OperationType type;
    public final Object payload;
    public final BoxStore boxStore;

    public int sequenceNumber;
    /**
     * volatile, so a change is seen across threads without locking.
     */
    public volatile int state;
    /** Operations merged into this one's transaction: none, AsyncOperationExecutor runs each on its own. */
    public int mergedCount;

    public AsyncOperation(OperationType type, Object payload, BoxStore boxStore) {
        this.type = type;
        this.payload = payload;
        this.boxStore = boxStore;
    }

    public enum OperationType {
        TransactionRunnable;
    }
}
