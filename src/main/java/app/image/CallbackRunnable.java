package app.image;

/**
 * Carries one loaded key/value pair to the callback when run, so the notification can be posted to
 * another thread. The ResourceCache argument is not stored.
 */
public class CallbackRunnable implements Runnable {
    public final ResourceCache.ImageLoadCallback callback;
    public final Object key;
    public final Object value;

    public CallbackRunnable(ResourceCache resourceCache, ResourceCache.ImageLoadCallback imageLoadCallback, Object obj2, Object obj3) {
        this.callback = imageLoadCallback;
        this.key = obj2;
        this.value = obj3;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onImageLoaded(this.key, this.value);
    }
}
