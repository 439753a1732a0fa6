/*
 * Base for the raster's drawing layers. At construction it captures the host's render info,
 * broadcast repository and resources, and it holds the overlay flag. It also holds the startX,
 * top, width and bottom bounds that each subclass sets in update and reads in draw.
 */
package app.raster.render;

import android.content.res.Resources;
import android.graphics.Canvas;

import raster.view.BroadcastRepository;
import raster.view.RasterView;
import raster.view.RenderInfo;
import app.image.TextMeasurer;

public abstract class RasterLayer {

    public final RasterView host;
    public final RenderInfo renderInfo;
    public final BroadcastRepository rasterModel;
    public final Resources resources;
    public final TextMeasurer textMeasurer;
    public final boolean overlay;

    public int startX;
    public int top;
    public int width;
    public int bottom;

    public RasterLayer(RasterView host, boolean isOverlay) {
        this.host = host;
        this.overlay = isOverlay;
        renderInfo = host.getRenderInfo();
        rasterModel = host.getRasterModel();
        resources = host.getResources();
        textMeasurer = new TextMeasurer(resources);
    }

    public abstract void draw(Canvas canvas);
    public abstract void update();
}
