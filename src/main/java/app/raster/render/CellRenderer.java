/*
 * Contract for drawing one broadcast cell and supplying the row, padding, text-color and time-row
 * metrics, plus the header layer that matches the style.
 */
package app.raster.render;

import android.graphics.Canvas;

import raster.view.RasterView;
import raster.view.RenderInfo;

public interface CellRenderer {
    void update(RenderInfo renderInfo);
    void draw(Canvas canvas, BroadcastRenderer.BroadcastLayout layout);
    int getRowHeight();
    int getPaddingX();
    int getTextColor();
    int getTimeRowHeight();
    int getPaddingY();
    RasterLayer createLayer(RasterView rasterView);
    int getExtraWidth();
}
