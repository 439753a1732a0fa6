package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import app.ui.ErrorDialog;

/**
 * An AsyncTask bound to an activity: it shows a progress dialog while it runs (unless showProgress is cleared),
 * keeps a failure of runInBackground in error, and on completion shows the error dialog while an activity is
 * attached. After a rotation the new activity is set in activity and AttachTaskRunnable re-shows the dialog.
 * Subclasses may name their parameter and result types (YouTubeFragment.SearchAsyncTask) or use it raw.
 */
public abstract class BaseTask<P, Q, R> extends AsyncTask<P, Q, R> {
    public final String name;
    public Activity activity;
    public AlertDialog dialog;
    public boolean showProgress = true;
    public Throwable error;

    public BaseTask(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    /**
     * Runs on the background thread. A thrown exception does not escape: it lands in error and the
     * result is null.
     */
    public abstract R runInBackground(P[] params) throws Exception;

    @Override
    protected void onPreExecute() {
        showProgressDialog();
    }

    /**
     * dialog == null keeps a repeated call (onPreExecute, then AttachTaskRunnable) from stacking
     * dialogs.
     */
    public void showProgressDialog() {
        if (showProgress && activity != null && dialog == null) {
            dialog = ProgressDialog.show(activity, null, null, true);
        }
    }

    @Override
    protected final R doInBackground(P... params) {
        try {
            return runInBackground(params);
        } catch (Throwable e) {
            Log.warn(name + " failed", e);
            error = e;
            return null;
        }
    }

    @Override
    public void onPostExecute(R result) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (error != null && activity != null && !activity.isFinishing()) {
            ErrorDialog.forException(error).createDialog(activity);
        }
    }

    /**
     * After detach, completion dismisses the held dialog but shows no error dialog.
     */
    public void detach() {
        activity = null;
    }
}
