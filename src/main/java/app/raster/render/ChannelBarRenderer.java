/*
 * Draws the channel column: a background strip, then one row per channel showing its logo centred
 * in the row, or its short name when no logo bitmap is available. The column sits on the left
 * edge, or on the right edge when now mode is enabled, and update recomputes its x position from
 * the view width. Logos come from a ChannelLogoLoader that reports loads through onImageLoaded,
 * which triggers a redraw.
 */
package app.raster.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Channel;

import app.image.ResourceCache.ImageLoadCallback;
import raster.view.RasterView;
import app.logo.ChannelLogoLoader;

import java.util.List;

public class ChannelBarRenderer extends RasterLayer implements ImageLoadCallback {

    public final boolean rightAligned;
    public final ChannelLogoLoader logoLoader;
    public final Paint backgroundPaint;
    public final Paint dividerPaint;

    public final Paint textPaint;
    public final float textBaseline;
    public int rowHeight;

    public ChannelBarRenderer(RasterView host) {
        super(host, true);
        // Now mode is read once here, so the column side is fixed for the life of this layer.
        rightAligned = host.getRenderInfo().nowEnabled;
        logoLoader = ChannelLogoLoader.create(this);

        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textMeasurer.dpToPx(14));

        // Offset that centers the text vertically around its baseline
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offset that puts the middle of the text's top-to-bottom box on the row centre. For
        // example, top -20 and bottom 6 give a centre of 13 and an offset of 7, so the glyph box
        // spans 13 px above and below the row centre.
        float center = (Math.abs(metrics.top) + Math.abs(metrics.bottom)) / 2.0F;
        textBaseline = center - Math.abs(metrics.bottom);
        textPaint.setColor(host.resolveThemeColor(R.attr.textColor_raster_channelBarText));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(host.resolveThemeColor(R.attr.color_raster_channelBarBackground));

        dividerPaint = new Paint();
        dividerPaint.setColor(resources.getColor(R.color.raster_channelBarDividerLine));
        logoLoader.setSize(renderInfo.imageMaxWidth, renderInfo.imageMaxHeight);
        width = renderInfo.channelColumnWidth;
        int halfWidth = width / 2;
        int halfImageWidth = renderInfo.imageMaxWidth / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        rowHeight = renderInfo.rowHeight;
        List<Channel> channels = rasterModel.channels;

        if (channels != null) {
            if (rightAligned) {
                // Since bottom is viewHeight minus headerHeight, top + bottom reaches the bottom
                // of the view.
                canvas.drawRect(startX, top, startX + width, top + bottom, backgroundPaint);
            } else {
                canvas.drawRect(0.0F, top, (float)width, (float)(top + bottom), backgroundPaint);
            }


            canvas.save();
            // The translation matches the row positions used by BroadcastRenderer, where row 0
            // starts at scrollPositionY. Each channel then advances the canvas by one rowHeight.
            canvas.translate(0.0F, renderInfo.scrollPositionY);

            for (Channel channel : channels) {
                int channelWidth = width;
                String url = channel.getImageUrl();
                Bitmap image = null;

                // URLs of five characters or fewer are treated as having no logo, so the short
                // name is drawn instead.
                if (url != null && url.length() > 5) {
                    image = (Bitmap) logoLoader.getOrSchedule(url, null);
                }

                if (image != null) {
                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();

                    int left;
                    if (rightAligned) {
                        left = startX + width / 2 - imageWidth / 2;
                    } else {
                        left = width / 2 - imageWidth / 2;
                    }

                    // Integer halves centre the bitmap in the row, e.g. row 100 and image 41 give
                    // a top of 50 - 20 = 30.
                    canvas.drawBitmap(image, left, rowHeight / 2 - imageHeight / 2, null);
                } else {
                    float y = rowHeight / 2.0F + textBaseline;
                    float x = rightAligned ? channelWidth / 2.0F + startX : channelWidth / 2.0F;
                    canvas.drawText(channel.getShortName(), x, y, textPaint);
                }

                canvas.translate(0.0F, rowHeight);
            }

            canvas.restore();
        }
    }

    @Override
    public void update() {
        // In now mode the column is placed flush with the right edge of the view.
        this.startX = rightAligned ? renderInfo.viewWidth - width : 0;
        this.top = renderInfo.headerHeight;
        this.bottom = renderInfo.viewHeight - renderInfo.headerHeight;
    }

    @Override
    public void onImageLoaded(Object key, Object value) {
        String url = (String)key;
        Bitmap limit = (Bitmap)value;
        // Requests a redraw of the host, so draw asks the loader for the logo again.
        host.invalidate();
    }
}
