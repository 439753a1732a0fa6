/*
 * Runs startup work in a background task: it waits for App initialization, refreshes channels from
 * the server and syncs the user's channels. A static instance keeps the task across activity
 * recreation. start either creates the task or reattaches the running one to the new activity, and
 * handleActivityDestroy detaches it. When the task ends, it calls the DashboardCallback and posts
 * DoneEvent, which is sticky once isInitialized returns true. The static fields are shared without
 * locks between start, handleActivityDestroy and onPostExecute.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import app.core.AttachTaskRunnable;
import app.core.BaseTask;
import app.core.Log;
import app.broadcast.ChannelManager;
import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.App;

@SuppressLint({"ValidFragment"})
public class BasicInitializer {
    // Non-null while init is pending; it is cleared once init is found complete.
    public static BasicInitializer instance;
    // Class name of the activity that last called start. handleActivityDestroy only detaches when
    // the destroyed activity has this name.
    public String activityClassName;
    public BasicInitializer.DashboardCallback callback;
    public BasicInitializer.InitTask initTask;

    public final class InitTask extends BaseTask {
        public final App app;

        public InitTask(Activity activity) {
            super(activity, "Basic initializer");
            this.showProgress = false;
            this.app = (App) activity.getApplication();
        }

        /**
         * Failures are only logged, so a priority change cannot abort init.
         */
        public final void setPriority(int priority) {
            try {
                android.os.Process.setThreadPriority(priority);
            } catch (Exception e) {
                Log.info("Could not change priority to " + priority, e);
            }
        }

        @Override
        public Object runInBackground(Object[] params) throws BackendSysException, RpcResponseUserMessageException {
            // The caller's priority is saved first so that both the normal path and the failing
            // path can restore it on this pool thread.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            try {
                // In android.os.Process, lower numbers mean higher priority; -1 is just above the
                // default of 0.
                setPriority(-1);
                long currentTimeMillis = System.currentTimeMillis();
                this.app.waitUntilInitialized();
                Log.debug("Waited for init thread for " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                ChannelManager channelManager = this.app.getChannelManager();
                channelManager.updateChannelsFromServer();
                Log.debug("Run syncUserChannelsForInitThread");
                channelManager.userChannelSync.syncUserChannels(channelManager.accountManager.getAccountHash(), channelManager.userChannelIds, channelManager.userChannelSync.getLastSyncTime());
                setPriority(threadPriority);
                return null;
            } catch (Throwable th) {
                Log.warn("Basic Initialized did not complete, resetting..");
                // Clearing initTask makes the next start create a fresh task instead of
                // reattaching to this failed one.
                BasicInitializer.this.initTask = null;
                setPriority(threadPriority);
                throw th;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            Void voidResult = (Void) result;
            // Also cleared on success, so a later start runs a new task unless isInitialized is
            // already true.
            BasicInitializer.this.initTask = null;
            if (this.error != null) {
                Log.error("BasicInitializer failed", this.error);
            }
            super.onPostExecute(voidResult);
            if (BasicInitializer.this.callback != null) {
                BasicInitializer.this.callback.onInitFinished();
            }
            DoneEvent completedEvent = new DoneEvent();
            // Sticky only when init is truly complete, so late subscribers still see it. Otherwise
            // a plain event reaches current listeners, and the instance stays for a later start.
            if (BasicInitializer.isInitialized()) {
                BasicInitializer.instance = null;
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(completedEvent);
                return;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(completedEvent);
        }
    }

    public interface DashboardCallback {
        void onInitFinished();
    }

    // If everything is done, it answers at once and makes sure a sticky DoneEvent exists.
    // Otherwise it reuses the static instance, so an activity recreated mid-task picks up the
    // running task instead of starting another.
    public static void start(Activity activity, BasicInitializer.DashboardCallback dashboardCallback) {
        if (isInitialized()) {
            Log.debug("Basic initializer already completed");
            if (dashboardCallback != null) {
                dashboardCallback.onInitFinished();
            }
            instance = null;
            if (org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(DoneEvent.class) == null) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DoneEvent());
                return;
            }
            return;
        }
        if (instance == null) {
            instance = new BasicInitializer();
            Log.debug("Basic initializer created");
        } else {
            Log.debug("Using existing basic initializer");
        }
        instance.callback = dashboardCallback;
        instance.activityClassName = activity.getClass().getName();
        if (instance.initTask == null) {
            Log.debug("BasicInitializer creates new initTask...");
            instance.initTask = instance.new InitTask(activity);
            // THREAD_POOL_EXECUTOR runs the task in parallel, not on AsyncTask's default serial
            // executor.
            instance.initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        Log.debug("BasicInitializer swapping existing initTask to activity...");
        BaseTask task = instance.initTask;
        // The activity is replaced before attaching so that the task reports to the new screen.
        task.activity = activity;
        activity.runOnUiThread(new AttachTaskRunnable(task));
    }

    // True only after App init has finished and the channel manager no longer wants a server
    // update.
    public static boolean isInitialized() {
        App app = App.getInstance();
        if (!app.initCompleted) {
            Log.debug("Init thread not yet complete");
            return false;
        } else if (!app.getChannelManager().isUpdateDue()) {
            return true;
        } else {
            Log.debug("Channels have still to be checked against server");
            return false;
        }
    }

    // Only a destroyed activity of the same class as the last caller of start detaches the task;
    // others leave it attached.
    public static void handleActivityDestroy(Activity activity) {
        if (instance != null) {
            Log.debug("BasicInitializer - handleActivityDestroy");
            String name = activity.getClass().getName();
            if (instance.initTask != null && name.equals(instance.activityClassName)) {
                Log.debug("BasicInitializer - handleActivityDestroy - initTask != null");
                instance.clearReferences();
            }
        }
    }

    // initTask is kept, so the next start reattaches it to the new activity instead of starting
    // over.
    private void clearReferences() {
        Log.debug("Clearing references of basic initializer");
        BaseTask baseTask = this.initTask;
        if (baseTask != null) {
            AlertDialog dialog = baseTask.dialog;
            if (dialog != null) {
                dialog.dismiss();
                baseTask.dialog = null;
            }
            baseTask.detach();
        }
        this.callback = null;
        this.activityClassName = null;
    }
}
