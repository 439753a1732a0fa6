/*
 * Draws gradient shadows along the raster's edges. update must run before draw: it recomputes four
 * rectangles and their LinearGradient shaders from the view size, header height and channel column
 * width, and it reads the orientation and screen size. On television draw paints only the
 * right-edge band. Otherwise it always paints the channel-column and under-header shadows. On
 * large screens with a selectedId other than -1, it also paints a bottom band in portrait or the
 * right-edge band in landscape.
 */
package app.raster.render;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import raster.view.RasterView;
import raster.view.RenderInfo;

public class ShadowLayer extends RasterLayer {

    public final int color1;

    public final int color2;

    public final int paneHighSize;

    public final int paneHigherSize;

    public final Paint leftShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint rightShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint nowShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint bottomShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Rect leftRect = new Rect();

    public final Rect rightRect = new Rect();

    public final Rect nowRect = new Rect();

    public final Rect bottomRect = new Rect();

    public boolean largeScreen;

    public boolean portrait;

    public ShadowLayer(RasterView rasterView) {
        super(rasterView, false);
        color1 = rasterView.resolveThemeColor(R.attr.color_shadow_gradient1);
        color2 = rasterView.resolveThemeColor(R.attr.color_shadow_gradient2);
        Resources resources = rasterView.getContext().getResources();
        paneHighSize = resources.getDimensionPixelSize(R.dimen.shadowSizePaneHigh);
        paneHigherSize = resources.getDimensionPixelSize(R.dimen.shadowSizePaneHigher);
    }


    @Override
    public void draw(Canvas canvas) {
        App app = App.getInstance();
        if (app.isTelevision) {
            canvas.drawRect(nowRect, nowShadowPaint);
        } else {
            canvas.drawRect(leftRect, leftShadowPaint);
            canvas.drawRect(rightRect, rightShadowPaint);
            if (largeScreen && rasterModel.selectedId != -1) {
                if (portrait) {
                    canvas.drawRect(bottomRect, bottomShadowPaint);
                } else {
                    canvas.drawRect(nowRect, nowShadowPaint);
                }
            }
        }
    }

    @Override
    public void update() {
        startX = 0;
        top = 0;
        width = this.renderInfo.viewWidth;
        bottom = this.renderInfo.viewHeight;
        // Dimensions are already in pixels, as loaded from resources in the constructor.
        int paneHighSize = this.paneHighSize;
        int paneHigherSize = this.paneHigherSize;
        RenderInfo ri = this.renderInfo;
        int headerHeight = ri.headerHeight;
        int channelColumnWidth = ri.channelColumnWidth;
        int nowLeft;
        int nowTop;
        App app = App.getInstance();
        if (app.isTelevision) {
            // On television the band sits channelColumnWidth further left and starts below the
            // header: a 1920-pixel width, 24-pixel paneHigherSize and 200-pixel column place it
            // from 1696 to 1720.
            nowLeft = startX + width - paneHigherSize - channelColumnWidth;
            nowTop = headerHeight;
        } else {
            nowLeft = startX + width - paneHigherSize;
            nowTop = top;
        }
        leftRect.set(channelColumnWidth, headerHeight, channelColumnWidth + paneHighSize, top + bottom);
        // Horizontal gradient from color1 at the channel column edge to color2 paneHighSize pixels
        // to the right; CLAMP keeps the end colors beyond that span.
        leftShadowPaint.setShader(new LinearGradient(channelColumnWidth, headerHeight, channelColumnWidth + paneHighSize, headerHeight, color1, color2, Shader.TileMode.CLAMP));

        // rightRect is a band paneHighSize tall across the full width, just below the header,
        // shaded top to bottom from color1 to color2.
        rightRect.set(startX, headerHeight, startX + width, headerHeight + paneHighSize);
        rightShadowPaint.setShader(new LinearGradient(0, headerHeight, 0, headerHeight + paneHighSize, color1, color2, Shader.TileMode.CLAMP));

        nowRect.set(nowLeft, nowTop, nowLeft + paneHigherSize, top + bottom);
        // The right-edge and bottom bands run from color2 to color1, placing color1 at the view's
        // outer edge.
        nowShadowPaint.setShader(new LinearGradient(nowLeft, nowTop, nowLeft + paneHigherSize, nowTop, color2, color1, Shader.TileMode.CLAMP));

        bottomRect.set(startX, top + bottom - paneHigherSize, startX + width, top + bottom);
        bottomShadowPaint.setShader(new LinearGradient(startX, top + bottom - paneHigherSize, startX, top + bottom, color2, color1, Shader.TileMode.CLAMP));
        // Orientation and screen size are read here, not in draw, so draw uses the values from the
        // latest update.
        portrait = host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Masking the size bits of screenLayout lets every size from large upward qualify.
        largeScreen = (host.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
