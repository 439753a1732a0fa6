/*
 * Bitmap transformer that crops each loaded image around its centre to a fixed width and height
 * through BitmapUtils.cropCenter. PersonDetailsFragment builds it square from one dimension
 * resource.
 */
package app.person.list;

import android.graphics.Bitmap;

import app.image.BitmapUtils;
import app.image.ResourceCache;

public class PersonImageTransform implements ResourceCache.BitmapTransformer {
    public final int width;
    public final int height;

    public PersonImageTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Object transform(Object key, Object image) {
        Bitmap bitmap = (Bitmap) image;
        return BitmapUtils.cropCenter(bitmap, this.width, this.height, false);
    }
}
