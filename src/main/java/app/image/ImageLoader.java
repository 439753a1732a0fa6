/*
 * Bitmap cache keyed by URL string. Without diskCache, load fetches and decodes over HTTP
 * directly. With diskCache, it reads the file cache first, and on a miss downloads the raw bytes,
 * decodes them and stores them. The cache capacity is chosen from the device memory class, and
 * AdapterCallback refreshes a list adapter whenever an image arrives.
 */
package app.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.widget.BaseAdapter;

import app.filecache.FileCache;
import app.http.BaseHttpRequest;
import app.http.BytesRequest;
import app.logo.ChannelLogoLoader;

import java.io.IOException;
import java.util.Map;

public class ImageLoader extends ResourceCache<String, Bitmap> {
    public FileCache diskCache;
    public CacheListener listener;

    public static ImageLoader wrapAdapter(BaseAdapter baseAdapter) {
        return new ImageLoader(new AdapterCallback(baseAdapter));
    }

    public ImageLoader() {
        super((ResourceCache.ImageLoadCallback) null);
    }

    public ImageLoader(ResourceCache.ImageLoadCallback<String, Bitmap> imageLoadCallback) {
        super(imageLoadCallback);
    }

    @Override // app.image.ResourceCache
    public Bitmap load(String str) throws IOException {
        Long l = null;
        // Without a disk cache, the request runs with username and password cleared and its
        // parseResponse does the decoding.
        if (this.diskCache == null) {
            ThreadLocal<Paint[]> paints = BitmapUtils.paintPool;
            BaseHttpRequest request = new UrlBitmapFetcher(str);
            request.username = null;
            request.password = null;
            return (Bitmap) request.load(str);
        }
        // The expiry is an absolute time in milliseconds; without a listener, l stays null and
        // putWithExpiry receives null.
        if (this.listener != null) {
            Map<String, Long> map = ChannelLogoLoader.lastLoadTimes;
            // cached entries expire after 30 days
            l = Long.valueOf(System.currentTimeMillis() + 2592000000L);
        }
        FileCache cache = this.diskCache;
        ThreadLocal<Paint[]> paints = BitmapUtils.paintPool;
        Bitmap bitmap = cache.getBitmap(str);
        if (bitmap == null) {
            byte[] load = new BytesRequest().load(str);
            try {
                bitmap = BitmapFactory.decodeByteArray(load, 0, load.length);
            } catch (OutOfMemoryError e2) {
                System.gc();
                bitmap = BitmapFactory.decodeByteArray(load, 0, load.length);
            }
            // Bytes that fail to decode are not stored, so the next miss downloads them again.
            if (bitmap != null) {
                cache.putWithExpiry(str, load, l);
            }
        }
        return bitmap;
    }

    public static class AdapterCallback implements ResourceCache.ImageLoadCallback<String, Bitmap> {
        public final BaseAdapter adapter;

        public AdapterCallback(BaseAdapter baseAdapter) {
            this.adapter = baseAdapter;
        }

        @Override // app.image.ResourceCache.ImageLoadCallback
        public void onImageLoaded(String str, Bitmap bitmap) {
            // Any loaded image refreshes the whole adapter, whatever its key.
            this.adapter.notifyDataSetChanged();
        }
    }

    /** The number of images kept: small, medium or large by the device's memory class (MB per app). */
    public void configureCapacity(Context context, int small, int medium, int large) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Example: memory class 32 falls between 24 and 63 and selects medium; 16 selects small
        // and 128 selects large.
        setMaxCapacity(memoryClass < 24 ? small : memoryClass < 64 ? medium : large);
    }

    /**
     * Declares no methods; load checks only whether a listener is set.
     */
    public interface CacheListener {
    }
}
