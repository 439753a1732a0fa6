/*
 * Fills each broadcast cell of the raster with a diagonal or horizontal colour gradient and
 * supplies the row metrics that the layers read. update derives a width threshold from the current
 * hour width, and draw then uses it to pick the gradient's end point for the cell that
 * BroadcastRenderer has filled in. Gradients for inactive cells are kept in a width-indexed cache
 * that is shared across draws, while the selected cell gets a fresh gradient in its own colours
 * each time.
 */
package app.raster.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import de.greenrobot.tvguide.R;

import app.prefs.AppSettings;
import raster.view.RasterView;
import raster.view.RenderInfo;

public class BroadcastPainter implements CellRenderer {
    /**
     * Flag value 1 is Paint.ANTI_ALIAS_FLAG, so the gradient rectangle edges are antialiased.
     */
    public final Paint paint = new Paint(1);
    public final Rect clipRect = new Rect();
    public final int paddingY;
    public final int paddingX;
    public final int rowHeight;
    public final int[] dayGradientColors;
    public final int[] activeGradientColors;
    /**
     * Holds one inactive gradient per pair of cell widths, indexed by width / 2, so cells 0 to
     * 1023 px wide can reuse a shader instead of allocating one per draw.
     */
    public final Shader[] shaderCache;
    public final int textColor;
    public final int rowVerticalMargin;
    public final int timeRowHeight;
    /**
     * Pixel width of ten minutes at the current zoom, set by update and compared against cell
     * widths in draw.
     */
    public int rowThreshold;

    public BroadcastPainter(RasterView host, AppSettings settings) {
        dayGradientColors = new int[3];
        dayGradientColors[0] = host.resolveThemeColor(R.attr.color_raster_broadcastGradient1);
        dayGradientColors[1] = host.resolveThemeColor(R.attr.color_raster_broadcastGradient2);
        dayGradientColors[2] = host.resolveThemeColor(R.attr.color_raster_broadcastGradient3);
        activeGradientColors = new int[3];
        activeGradientColors[0] = host.resolveThemeColor(R.attr.color_raster_broadcastActiveGradient1);
        activeGradientColors[1] = host.resolveThemeColor(R.attr.color_raster_broadcastActiveGradient2);
        activeGradientColors[2] = host.resolveThemeColor(R.attr.color_raster_broadcastActiveGradient3);
        shaderCache = new Shader[512];
        textColor = host.resolveThemeColor(R.attr.textColor_raster_broadcastText);
        Resources resources = host.getResources();
        rowVerticalMargin = resources.getDimensionPixelSize(R.dimen.raster_rowVerticalMargin);
        paddingX = resources.getDimensionPixelSize(R.dimen.raster_broadcastPaddingX);
        paddingY = resources.getDimensionPixelSize(R.dimen.raster_broadcastPaddingY);
        // timeRowHeight scales by both the raster_multiplier dimension and the user size factor,
        // while rowHeight scales only by the size factor.
        float fontScale = resources.getDimension(R.dimen.raster_multiplier);
        float multiplier = settings.getRasterSizeFactor();
        fontScale = fontScale * multiplier;
        rowHeight = (int)((float)resources.getDimensionPixelSize(R.dimen.raster_rowHeight) * multiplier);
        timeRowHeight = (int)((float)resources.getDimensionPixelSize(R.dimen.raster_timeRowHeight) * fontScale);
    }

    @Override
    public void update(RenderInfo renderInfo) {
        // One sixth of an hour is ten minutes, e.g. hourWidth 360 gives a threshold of 60 px.
        rowThreshold = renderInfo.hourWidth / 6;
    }

    @Override
    public void draw(Canvas canvas, BroadcastRenderer.BroadcastLayout cell) {
        int rowHeight = cell.rowHeight;
        int cellWidth = cell.width;
        // The gradient runs from (0, rowHeight) to (width, gradientEndY). Narrow cells end at the
        // same height, which makes the gradient purely horizontal, while wider cells end a third
        // of the way down, which tilts it diagonally.
        int gradientEndY = cellWidth < this.rowThreshold ? rowHeight : rowHeight / 3;
        Shader gradientShader;

        if (cell.isActive) {
            gradientShader = new LinearGradient(0.0F, (float) rowHeight, (float) cellWidth, gradientEndY, activeGradientColors, null, Shader.TileMode.CLAMP);
        } else {
            // Shaders for inactive cells are cached by half the cell width
            Shader[] shaderCache = this.shaderCache;
            // Widths 200 and 201 both map to key 100, and the gradient is built to an even end x
            // of 200, so the two widths can share a cached shader. Cells of 1024 px or wider are
            // not cached and get a new shader on each draw.
            int cacheKey = cellWidth / 2;
            boolean cacheable = cacheKey < shaderCache.length;
            gradientShader = cacheable ? shaderCache[cacheKey] : null;

            if (gradientShader == null) {
                LinearGradient gradient = new LinearGradient(0.0F, (float) rowHeight, (float) (cellWidth - cellWidth % 2), (float) gradientEndY, dayGradientColors, null, Shader.TileMode.CLAMP);
                gradientShader = gradient;

                if (cacheable) {
                    shaderCache[cacheKey] = gradient;
                }
            }
        }

        paint.setShader(gradientShader);
        canvas.save();
        canvas.translate(cell.startX, 0.0F);
        // Insetting by rowVerticalMargin, except at the top of the first row, leaves a visible gap
        // between neighbouring rows.
        int top = cell.row == 0 ? 0 : this.rowVerticalMargin;
        clipRect.set(0, top, cell.width, cell.cellBottom - this.rowVerticalMargin);
        canvas.drawRect(clipRect, paint);
        canvas.restore();
    }

    @Override
    public int getRowHeight() {
        return rowHeight;
    }

    @Override
    public int getPaddingX() {
        return paddingX;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public int getTimeRowHeight() {
        return timeRowHeight;
    }

    @Override
    public int getExtraWidth() {
        return 0;
    }

    @Override
    public int getPaddingY() {
        return paddingY;
    }

    @Override
    public RasterLayer createLayer(RasterView host) {
        return new AlternatingTimeRowLayer(host);
    }
}
