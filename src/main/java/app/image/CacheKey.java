/*
 * Cache keys identified by a string: two keys are equal whenever their strings match. CropMaskKey
 * also serves as the transformer that crops a loaded bitmap and masks it with its Shape before
 * caching. Its key string holds only the given string and the width and height, so keys that
 * differ only in alignTop or shape compare equal.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.shapes.Shape;

public interface CacheKey {
    String getKey();

    abstract class BaseCacheKey implements CacheKey, ResourceCache.BitmapTransformer {
        public final String key;

        public BaseCacheKey(String str) {
            this.key = str;
        }

        // Only CropMaskKey extends this class.
        @Override // app.image.ResourceCache.BitmapTransformer
        public Object transform(Object obj, Object obj2) {
            // Crops only when both width and height are positive; otherwise the bitmap is masked
            // at its own size. The cast to CropMaskKey throws ClassCastException for any other
            // subclass.
            Bitmap bitmap = (Bitmap) obj2;
            CropMaskKey cropMaskKey = (CropMaskKey) this;
            int i = cropMaskKey.width;
            if (i > 0) {
                int i2 = cropMaskKey.height;
                if (i2 > 0) {
                    if (cropMaskKey.alignTop) {
                        bitmap = BitmapUtils.cropCenter(bitmap, i, i2, true);
                    } else {
                        bitmap = BitmapUtils.cropCenter(bitmap, i, i2, false);
                    }
                }
            }
            return BitmapUtils.maskWithShape(bitmap, cropMaskKey.shape);
        }

        @Override // app.image.CacheKey
        public String getKey() {
            return this.key;
        }

        /**
         * Matches any CacheKey implementation by key string, which keeps it consistent with
         * hashCode on the same string.
         */
        public boolean equals(Object obj) {
            if (obj instanceof CacheKey) {
                return this.key.equals(((CacheKey) obj).getKey());
            }
            return false;
        }

        public int hashCode() {
            return this.key.hashCode();
        }
    }

    class CropMaskKey extends BaseCacheKey {
        public final boolean alignTop;
        public final int height;
        public final Shape shape;
        public final int width;

        public CropMaskKey(int i, int i2, boolean z, Shape shape, String str) {
            // Example: str "logo" with a 64x48 target gives the key CropMaskShape-logo-64x48.
            super("CropMaskShape-" + str + "-" + i + "x" + i2);
            this.width = i;
            this.height = i2;
            this.alignTop = z;
            this.shape = shape;
        }
    }
}
