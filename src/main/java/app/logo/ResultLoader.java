package app.logo;

import android.content.Context;

/**
 * Keeps the last result in data so a restart delivers it again without a new load. Reset clears
 * it.
 */
public abstract class ResultLoader<D> extends androidx.loader.content.AsyncTaskLoader<D> {
    public D data;

    public ResultLoader(Context context) {
        super(context);
    }

    // Caches the result and passes it on while the loader is started.
    @Override // AsyncTaskLoader
    public void deliverResult(D d2) {
        boolean z = isReset();
        // Cached even when it is not passed on, so a later start can deliver it.
        this.data = d2;
        if (isStarted()) {
            super.deliverResult(d2);
        }
    }

    // Reset: stops loading and forgets the cached result.
    @Override // AsyncTaskLoader
    public void onReset() {
        cancelLoad();
        D d2 = this.data;
        if (d2 != null) {
            this.data = null;
        }
    }

    // Start: delivers a cached result, or forces a new load.
    @Override // AsyncTaskLoader
    public void onStartLoading() {
        D d2 = this.data;
        if (d2 != null) {
            this.data = d2;
            if (isStarted()) {
                super.deliverResult(d2);
            }
        } else {
            forceLoad();
        }
    }

    // Stop: cancels the running load.
    @Override // AsyncTaskLoader
    public void onStopLoading() {
        cancelLoad();
    }

    // Canceled result: nothing to release.
    @Override // AsyncTaskLoader
    public void onCanceled(D d2) {
    }
}
