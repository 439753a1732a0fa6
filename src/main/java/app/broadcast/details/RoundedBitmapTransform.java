/*
 * Turns a loaded picture into a size-by-size square cut from its center, then masks it with a
 * rectangle whose corners are rounded. The photo URL key is not used.
 */
package app.broadcast.details;

import android.graphics.Bitmap;
import android.graphics.drawable.shapes.RoundRectShape;

import app.image.BitmapUtils;
import app.image.ResourceCache.BitmapTransformer;

public final class RoundedBitmapTransform implements BitmapTransformer<String, Bitmap> {

    public final int size;

    public RoundedBitmapTransform(int size) {
        this.size = size;
    }

    @Override
    public Bitmap transform(String photoUrl, Bitmap bitmap) {
        Bitmap cropped = BitmapUtils.cropCenter(bitmap, size, size, false);
        return BitmapUtils.maskWithShape(
                cropped,
                new RoundRectShape(
                        new float[]{10, 10, 10, 10, 10, 10, 10, 10},
                        null, null
                )
        );
    }
}
