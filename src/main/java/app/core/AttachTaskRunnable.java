package app.core;

/** Re-attaches a running BaseTask to the activity just set in its activity field: shows its progress dialog there. */
public final class AttachTaskRunnable implements Runnable {
    /**
     * Set after the new activity is stored in the task's activity field; run() reads it then.
     */
    public final BaseTask task;

    public AttachTaskRunnable(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Adds no second dialog while the task still holds one, nor any dialog without an
        // activity.
        task.showProgressDialog();
    }
}
