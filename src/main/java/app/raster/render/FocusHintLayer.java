/*
 * Overlay shown only while the raster has focus. Without selection it covers the area below the
 * header with a focus cover and background and shows a centered selection hint. With selection it
 * shows a bottom advice strip with a deselection hint. update must run before draw, because it
 * sets the drawables' bounds and the text anchors from the current view size.
 */
package app.raster.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import de.greenrobot.tvguide.R;

import raster.view.RasterView;

public class FocusHintLayer extends RasterLayer {

    public final Drawable focusBackground;
    public final Drawable adviceBackground;
    public final Drawable focusCover;

    public final String selectionHint;
    public final String deselectionHint;
    public final float selectionHintSize;
    public final float deselectionHintSize;
    public final Paint selectionPaint;
    public final Paint deselectionPaint;

    /**
     * Text anchors computed in update; with centered alignment, x is the middle of the text.
     */
    public int hintX;
    public int hintY;
    public int deselectHintX;
    public int deselectHintY;

    public FocusHintLayer(RasterView host) {
        super(host, true);
        focusBackground = resources.getDrawable(R.drawable.bg_focused);
        focusCover = resources.getDrawable(R.drawable.raster_focused_cover);
        adviceBackground = resources.getDrawable(R.drawable.raster_bg_advicetext);
        selectionHint = resources.getString(R.string.raster_selectionHint);
        deselectionHint = resources.getString(R.string.raster_deselectionHint);
        selectionHintSize = resources.getDimension(R.dimen.raster_selection_hint_text);
        deselectionHintSize = resources.getDimension(R.dimen.raster_deselection_hint_text);
        int color = resources.getColor(R.color.highlight);

        selectionPaint = new Paint();
        selectionPaint.setTextAlign(Paint.Align.CENTER);
        selectionPaint.setAntiAlias(true);
        selectionPaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectionPaint.setColor(color);
        selectionPaint.setTextSize(selectionHintSize);

        deselectionPaint = new Paint();
        deselectionPaint.setTextAlign(Paint.Align.CENTER);
        deselectionPaint.setAntiAlias(true);
        deselectionPaint.setTypeface(Typeface.DEFAULT_BOLD);
        deselectionPaint.setColor(color);
        deselectionPaint.setTextSize(deselectionHintSize);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean hasFocus = host.hasFocus();
        boolean isSelected = host.isSelected();
        // The cover is drawn first, so the focus background paints over it.
        if (hasFocus && !isSelected) {
            focusCover.draw(canvas);
            focusBackground.draw(canvas);
            canvas.drawText(selectionHint, hintX, hintY, selectionPaint);
        } else if (hasFocus && isSelected) {
            adviceBackground.draw(canvas);
            canvas.drawText(deselectionHint, deselectHintX, deselectHintY, deselectionPaint);
        }
    }

    @Override
    public void update() {
        width = renderInfo.getRasterWidth();
        bottom = renderInfo.viewHeight;
        int headerHeight = renderInfo.headerHeight;
        hintX = width / 2;
        // This offset is in raw pixels, unlike deselectHintX, which is converted from dp.
        hintY = this.bottom - 29;
        deselectHintX = (int) dpToPx(215);
        deselectHintY = this.bottom - (int) dpToPx(2);
        // Both focus drawables start at the header height, leaving the time row uncovered.
        focusBackground.setBounds(0, headerHeight, width, this.bottom);
        focusCover.setBounds(0, headerHeight, width, this.bottom);
        // The advice strip is as tall as the deselection text size plus 6 pixels and sits flush
        // with the bottom.
        adviceBackground.setBounds(0, this.bottom - (int) deselectionHintSize - 6, width, this.bottom);
    }

    public final float dpToPx(float value) {
        Resources r = host.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // densityDpi / 160 gives pixels per dp: at 480 dpi, 215 dp becomes 645 pixels.
        float px = value * (metrics.densityDpi / 160f);
        return px;
    }
}
