/*
 * Runs queued AsyncOperation objects one after another on a worker thread. run takes each
 * operation off the queue, executeOperation performs it inside a BoxStore transaction and logs any
 * failure, and completeOperation wakes threads waiting on that operation or on the executor and
 * informs the listener. The worker exits once the queue has stayed empty for about a second,
 * clearing running.
 */
package de.greenrobot.tvguide.util;

import app.core.Log;
import app.util.AsyncOperationCallback;

import io.objectbox.BoxStore;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AsyncOperationExecutor implements Runnable {
    public final BlockingQueue<AsyncOperation> queue;
    public volatile AsyncOperationCallback listener;

    public volatile boolean running;
    public int enqueuedCount;
    public int lastSequenceNumber;
    public int completedCount;

    public volatile int maxMergeCount = 50;
    public volatile int maxRunning = 50;

    public static ExecutorService executorService = Executors.newCachedThreadPool();


    public AsyncOperationExecutor() {
        queue = new LinkedBlockingQueue<>();
    }

    public final void executeOperation(AsyncOperation operation) {
        long start = System.currentTimeMillis();
        try {
            // Only TransactionRunnable is handled; its payload must be a Runnable, which is run
            // inside one store transaction.
            switch (operation.type) {
                case TransactionRunnable:
                    BoxStore boxStore = operation.boxStore;
                    boxStore.runInTx(((Runnable) operation.payload));
                    break;
                default:
                    throw new RuntimeException("Unsupported operation: " + operation.type);
            }
        } catch (Throwable throwable) {
            // Failures are logged; the operation is still completed afterwards
            Log.error("Async operation failed: " + operation.type, throwable);
        }
        long time = System.currentTimeMillis() - start;
    }

    /**
     * Waiters on the operation are woken first, then the listener runs, then the count rises.
     * Waiters on this executor are notified only when completedCount equals enqueuedCount exactly.
     */
    public final void completeOperation(AsyncOperation operation) {
        synchronized (operation) {
            operation.notifyAll();
        }
        AsyncOperationCallback listener = this.listener;
        if (listener != null) {
            listener.onComplete(operation);
        }
        synchronized (this) {
            completedCount++;
            if (completedCount == enqueuedCount) {
                notifyAll();
            }
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Waits up to one second for work, so the thread stays alive briefly between
                // bursts instead of exiting at once.
                AsyncOperation op = queue.poll(1, TimeUnit.SECONDS);
                if (op == null) {
                    synchronized (this) {
                        // Polled again under the executor's lock so that the decision to stop and
                        // the clearing of running happen while the lock is held. An operation that
                        // arrived after the timed poll is still taken here.
                        op = queue.poll();
                        if (op == null) {
                            running = false;
                            return;
                        }
                    }
                }
                // Completion follows execution even after a failure, since executeOperation
                // catches every Throwable.
                executeOperation(op);
                completeOperation(op);
            }
        } catch (InterruptedException e) {
            Log.error(Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // Also cleared on interruption, after the error is logged.
            running = false;
        }
    }

    public static class AsyncException extends RuntimeException {
        public AsyncException(String message, Throwable cause) {
            super(message);
            initCause(cause);
        }
    }
}
