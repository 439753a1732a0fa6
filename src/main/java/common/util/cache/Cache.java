package common.util.cache;

import android.graphics.Bitmap;

import java.io.Closeable;

/**
 * A byte cache by string key, as FileCache keeps it on disk. A put may be refused (false), e.g. when the value does
 * not fit; get answers null for a missing or expired key.
 */
public interface Cache extends Closeable {

    byte[] get(String key);

    Bitmap getBitmap(String key);

    /**
     * Callers must check the result: false means nothing was stored.
     */
    boolean put(String key, byte[] bytes);

    /** timestampExpires is in epoch milliseconds; null means the value does not expire. */
    boolean putWithExpiry(String key, byte[] bytes, Long timestampExpires);

    /**
     * Narrowed to throw no IOException, so try-with-resources needs no catch.
     */
    @Override
    void close();
}
