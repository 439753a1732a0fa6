/*
 * Queues a Runnable as a transaction operation on an AsyncOperationExecutor bound to one BoxStore,
 * and returns the operation before it runs.
 */
package app.util;

import de.greenrobot.tvguide.util.AsyncOperation;
import de.greenrobot.tvguide.util.AsyncOperationExecutor;

import io.objectbox.BoxStore;

public class TransactionRunner {
    public final BoxStore boxStore;
    public final AsyncOperationExecutor executor;

    public TransactionRunner(BoxStore boxStore) {
        this.boxStore = boxStore;
        executor = new AsyncOperationExecutor();
    }

    public AsyncOperation runInTransaction(Runnable runnable) {
        AsyncOperation operation = new AsyncOperation(AsyncOperation.OperationType.TransactionRunnable, runnable, boxStore);
        AsyncOperationExecutor executor = this.executor;
        // Holding the executor's lock makes numbering, enqueueing and the running check one step.
        // Sequence numbers therefore follow queue order, and two callers cannot both see running
        // as false and both submit the executor.
        synchronized (executor) {
            operation.sequenceNumber = ++executor.lastSequenceNumber;
            executor.queue.add(operation);
            executor.enqueuedCount++;
            // start the executor on the shared pool unless it is already draining the queue
            if (!executor.running) {
                executor.running = true;
                AsyncOperationExecutor.executorService.execute(executor);
            }
            return operation;
        }
    }
}
