/*
 * Static bitmap helpers: per-channel color blending, bitmap allocation that retries once after a
 * garbage collection, center cropping with scaling, and masking a bitmap with a drawn Shape.
 * cropCenter and maskWithShape both allocate through createBitmapSafely. They take their Paint
 * objects from the per-thread array in paintPool, filling slot 0 (filtering paint) and slots 1 and
 * 2 (shape fill and SRC_IN paint) on first use, so each thread reuses its own Paints.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.shapes.Shape;

import app.core.Log;

public class BitmapUtils {
    /**
     * Per-thread Paint cache, filled slot by slot on first use, so one Paint is never drawn with
     * from two threads at once.
     */
    public static volatile ThreadLocal<Paint[]> paintPool = new PaintThreadLocal();

    // Blends the channel selected by mask i3 of both colors, weighting the second by f.
    public static int interpolateChannel(int i, int i2, float f, int i3) {
        // Each color is masked to the channel, scaled by (1-f) for i and by f for i2, rounded by
        // adding 0.5, and masked again before summing. Example with mask 255, i channel 200, i2
        // channel 100 and f 0.25: 150.5 truncates to 150, 25.5 truncates to 25, giving 175.
        return ((int) ((1.0f - f) * ((float) (i & i3)) + 0.5f) & i3) + ((int) (((float) (i2 & i3)) * f + 0.5f) & i3);
    }

    /**
     * A second OutOfMemoryError after System.gc() is not caught and reaches the caller.
     */
    public static Bitmap createBitmapSafely(int i, int i2, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(i, i2, config);
        } catch (OutOfMemoryError e2) {
            Log.log(5, "Out of memory while creating bitmap, trying again after gc...");
            System.gc();
            Log.log(3, "GC done");
            return Bitmap.createBitmap(i, i2, config);
        }
    }

    /**
     * Draws the shape, anti-aliased and sized to the source, into a fresh ARGB_8888 bitmap, then
     * draws the source over it with SRC_IN, so source pixels survive only where the shape was
     * painted, weighted by its alpha. The input bitmap is left unchanged.
     */
    public static Bitmap maskWithShape(Bitmap bitmap, Shape shape) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap createBitmapSafely = createBitmapSafely(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmapSafely);
        Paint[] paintArr = paintPool.get();
        Paint paint2 = paintArr[1];
        if (paint2 == null) {
            paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setColor(-12434878);
            paintArr[1] = paint2;
        }
        // resize changes the Shape object that was passed in, so a Shape shared between keys stays
        // sized to the last bitmap it masked.
        shape.resize((float) width, (float) height);
        shape.draw(canvas, paint2);
        Paint paint3 = paintArr[2];
        if (paint3 == null) {
            paint3 = new Paint();
            paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paintArr[2] = paint3;
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint3);
        return createBitmapSafely;
    }

    /**
     * Scales by the larger of the two target/source ratios so the source covers the whole i by i2
     * target, then takes a source window of the target size divided by that scale. Example: a
     * 200x100 source cropped to 100x100 gives ratios 0.5 and 1.0, so scale is 1.0 and the window
     * is 100 wide starting at x 50, 100 high starting at y 0. With z true the window starts at the
     * top edge instead of being centered vertically.
     */
    public static Bitmap cropCenter(Bitmap bitmap, int i, int i2, boolean z) {
        float width = (float) i;
        float scale = width / ((float) bitmap.getWidth());
        float height = (float) i2;
        float heightScale = height / ((float) bitmap.getHeight());
        if (!(scale > heightScale)) {
            scale = heightScale;
        }
        Bitmap.Config config = bitmap.getConfig();
        // Bitmap.getConfig returns null for configs it cannot report, and the output bitmap needs
        // a concrete config.
        if (config == null) {
            Log.debug("Bitmap has no config, using ARGB_8888");
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap createBitmapSafely = createBitmapSafely(i, i2, config);
        Canvas canvas = new Canvas(createBitmapSafely);
        float centerX = ((float) bitmap.getWidth()) / 2.0f;
        float srcWidth = width / scale;
        // Left edge of the centered window, rounded by adding 0.5 and clamped so it never starts
        // left of the source.
        int max = Math.max(0, (int) (centerX - srcWidth / 2.0f + 0.5f));
        int top;
        if (z) {
            top = 0;
        } else {
            top = Math.max(0, (int) (((float) bitmap.getHeight()) / 2.0f - height / scale / 2.0f + 0.5f));
        }
        Rect rect = new Rect(max, top, (int) (srcWidth + 0.5f) + max, (int) (height / scale + 0.5f) + top);
        Rect rect2 = new Rect(0, 0, i, i2);
        Paint[] paintArr = paintPool.get();
        Paint paint = paintArr[0];
        if (paint == null) {
            paint = new Paint();
            paint.setFilterBitmap(true);
            paintArr[0] = paint;
        }
        canvas.drawBitmap(bitmap, rect, rect2, paint);
        return createBitmapSafely;
    }

    /**
     * Blends red, green and blue separately and sets alpha fully opaque, ignoring the alpha of
     * both inputs. f 0 yields i's color and f 1 yields i2's color.
     */
    public static int interpolateColor(int i, int i2, float f) {
        int red = interpolateChannel(i, i2, f, 16711680);
        int green = interpolateChannel(i, i2, f, 65280);
        return interpolateChannel(i, i2, f, 255) | (0xff000000 | red | green);
    }
}
