/*
 * Marks the current time on the raster. It shades the elapsed part of the visible range with a
 * past-overlay color, and it draws a highlight bitmap, chosen by a theme attribute, centered on
 * the current time. Positions are recomputed on every draw from System.currentTimeMillis, the
 * scroll time and the time scale, within the bounds set by update.
 */
package app.raster.render;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import raster.view.RasterView;
import raster.view.RenderInfo;

public class NowLineLayer extends RasterLayer {

    public final Bitmap highlightBitmap;
    public final int halfWidth;
    public final Paint paint = new Paint();
    public final Rect srcRect;
    public final Rect dstRect;

    public NowLineLayer(RasterView raster) {
        super(raster, false);
        paint.setColor(raster.resolveThemeColor(R.attr.color_raster_pastOverlay));
        Resources resources = this.resources;
        TypedArray attributes = raster.getContext().getTheme().obtainStyledAttributes(new int[] { R.attr.drawable_raster_highlightLine });
        int highlightLineResId = attributes.getResourceId(0, 0);
        attributes.recycle();
        highlightBitmap = BitmapFactory.decodeResource(resources, highlightLineResId);
        halfWidth = highlightBitmap.getWidth() / 2;
        // The source rectangle stops one pixel short of the bitmap's right and bottom edges.
        srcRect = new Rect(0, 0, highlightBitmap.getWidth() -1, highlightBitmap.getHeight() - 1);
        dstRect = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        long now = System.currentTimeMillis();

        RenderInfo ri = this.renderInfo;

        boolean hasDrawn = false;
        if (now > ri.scrollTime)  {
            // The shade runs from startX below the header to now or endTime, whichever is earlier:
            // with now at 10:30, a 10:00 scroll time and 20,000 ms per pixel, right is 90, and
            // nothing is drawn if startX is 90 or more.
            long delta = Math.min(now, ri.endTime) - ri.scrollTime;
            int right = (int) (delta / ri.timeScale);
            if (right > startX) {
                canvas.drawRect(startX, ri.headerHeight, right, top + bottom, paint);
                hasDrawn = true;
            }
        }

        int center = (int) ((now - ri.scrollTime) / ri.timeScale);
        // Drawn only when part of the bitmap falls between x = 0 and the layer's right edge;
        // dstRect.top is never set and stays 0.
        if (center + halfWidth >= 0 && center - halfWidth < startX + width) {
            dstRect.bottom = top + bottom;
            dstRect.left = center - halfWidth;
            dstRect.right = center + halfWidth;

            canvas.drawBitmap(highlightBitmap, srcRect, dstRect, null);
            hasDrawn = true;
        }
        if (hasDrawn) {
            App.Companion companion = App.Companion;
        }
    }

    @Override
    public void update() {
        App app = App.getInstance();
        // On television the layer starts at x = 0 instead of after the channel column.
        if (app.isTelevision) {
            startX = 0;
        } else {
            startX = renderInfo.channelColumnWidth;
        }
        top = 0;
        width = renderInfo.getRasterWidth();
        bottom = renderInfo.viewHeight;
    }
}
