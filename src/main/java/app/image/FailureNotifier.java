/*
 * Delivers a failed load to a ResourceCache failure callback with the task's input and the thrown
 * error; LoadTask.call posts it to the main-thread Handler.
 */
package app.image;

public class FailureNotifier implements Runnable {

    public final ResourceCache.LoadTask task;
    public final ResourceCache.FailureCallback callback;
    public final Throwable t;

    public FailureNotifier(ResourceCache.LoadTask task, ResourceCache.FailureCallback callback, Throwable t) {
        this.task = task;
        this.callback = callback;
        this.t = t;
    }

    @Override
    public void run() {
        callback.onFailure(task.input, t);
    }
}
