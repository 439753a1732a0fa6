package app.broadcast.details;

import android.graphics.Bitmap;
import android.os.Handler;

import app.image.ResourceCache.ImageLoadCallback;

public final class RefreshOnImageLoad implements ImageLoadCallback<String, Bitmap> {

    public final PersonAdapter adapter;

    public RefreshOnImageLoad(PersonAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The image has been loaded. Refreshes the grid after 100 ms; images loaded within that
     * time lead to a single refresh.
     */
    @Override
    public final void onImageLoaded(String key, Bitmap value) {
        PersonAdapter adapter = this.adapter;
        // The Handler is created lazily on the thread of the first callback and reused afterwards.
        if (adapter.handler == null) {
            adapter.handler = new Handler();
        }
        adapter.handler.removeCallbacks(adapter.refreshTask);
        adapter.handler.postDelayed(adapter.refreshTask, 100L);
    }
}
