/*
 * Gives each thread its own four-slot Paint array, starting empty, which BitmapUtils fills as
 * needed.
 */
package app.image;

import android.graphics.Paint;

public final class PaintThreadLocal extends ThreadLocal<Paint[]> {
    @Override
    public Paint[] initialValue() {
        return new Paint[4];
    }
}
