/*
 * Wraps work so that a failure is posted as an AsyncWorkFailedEvent on the default EventBus and
 * then rethrown unchanged. getInstance lazily creates one shared instance, guarded by the class
 * lock. Every instance, including one made directly with the constructor, uses the same static
 * cached thread pool. Each wrapper carries an optional payload, which is copied into its failure
 * event along with the inner task.
 */
package app.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the shared executor for asynchronous work. Wrapped tasks publish failures as AsyncWorkFailedEvent to the event bus.
 */
public class AsyncExecutor {

    /**
     * Created when the class is initialized and assigned to every AsyncExecutor. A cached pool
     * starts threads on demand and reuses idle ones.
     */
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    public static AsyncExecutor instance;
    public final ExecutorService executor;

    public AsyncExecutor() {
        this.executor = cachedThreadPool;
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized AsyncExecutor getInstance() {
        if (instance == null) {
            instance = new AsyncExecutor();
        }
        return instance;
    }

    /**
     * Reports the runnable's RuntimeException or Error on the event bus, then rethrows so the
     * caller's thread still sees the failure.
     */
    public static class ReportingRunnable implements Runnable {
        public final Runnable runnable;
        public final Object payload;

        /**
         * The fields are set before the null check, but a null runnable still makes the
         * constructor throw IllegalArgumentException, so no half-built wrapper is returned.
         */
        public ReportingRunnable(Runnable runnable, Object payload) {
            this.runnable = runnable;
            this.payload = payload;
            if (runnable == null) {
                throw new IllegalArgumentException("Runnable may not be null");
            }
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                EventBus.getDefault().post(new AsyncWorkFailedEvent(runnable, e, payload));
                throw e;
            } catch (Error e) {
                EventBus.getDefault().post(new AsyncWorkFailedEvent(runnable, e, payload));
                throw e;
            }
        }
    }

    public static class CallableTask<V> implements Callable<V> {
        public final Callable<V> callable;
        public final Object payload;

        public CallableTask(Callable<V> callable, Object payload) {
            this.callable = callable;
            this.payload = payload;
            if (callable == null) {
                throw new IllegalArgumentException("Callable may not be null");
            }
        }

        @Override
        public V call() throws Exception {
            try {
                return callable.call();
            } catch (Exception e) {
                EventBus.getDefault().post(new AsyncWorkFailedEvent(callable, e, payload));
                throw e;
            } catch (Error e) {
                EventBus.getDefault().post(new AsyncWorkFailedEvent(callable, e, payload));
                throw e;
            }
        }
    }

    /**
     * task holds the inner Runnable or Callable, not the wrapper, because both wrappers pass their
     * inner task to the constructor.
     */
    public static class AsyncWorkFailedEvent {
        public final Object task;
        public final Object payload;
        public final Throwable throwable;

        public AsyncWorkFailedEvent(Runnable runnable, Throwable throwable, Object payload) {
            this.task = runnable;
            this.throwable = throwable;
            this.payload = payload;
        }

        public AsyncWorkFailedEvent(Callable<?> callable, Throwable throwable, Object payload) {
            this.task = callable;
            this.throwable = throwable;
            this.payload = payload;
        }
    }
}
