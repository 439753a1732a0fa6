/*
 * Draws broadcast cells as rounded rectangles styled by the integer raster style mode from
 * settings. The constructor turns the mode into a genre-indexed paint table, a plainStyle flag
 * and, for modes 14 and 15, a reusable accent path, and loads sizes from resources scaled by the
 * raster size factor. draw either fills the cell with its genre paint, or fills it with
 * defaultPaint and adds a genre accent: a left tab, a top strip or a corner circle. Its header
 * layer is a TimeRowLayer.
 */
package app.raster.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Genre;

import app.prefs.AppSettings;
import raster.view.RasterView;
import raster.view.RenderInfo;
import app.genre.GenreColors;
import app.image.BitmapUtils;

public class BroadcastCellRenderer implements CellRenderer
{

    public final int mode;
    public final Paint[] genrePaints;
    public final Paint defaultPaint;
    public final int textColor;
    public final int rowHeight;
    public final int paddingX;
    public final int paddingY;
    public final float margin;
    public final float verticalMargin;
    public final float cornerRadius;
    public final int genreCircleSize;
    public final int timeRowHeight;
    public final Path roundPath;
    public final float[] cornerRadii;
    public final boolean plainStyle;
    public final RectF boundsRect = new RectF();

    public BroadcastCellRenderer(RasterView rasterView, AppSettings settings) {
        mode = settings.getRasterStyle();
        boolean nightMode = settings.preferences.getInt("KEY_APP_THEME", 0) == 1
                || mode == 13;
        rasterView.setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setColor(0xFF777777);

        // Plain modes fill the whole cell with the genre paint; other modes fill it with
        // defaultPaint, and modes 14, 15 and 16 add a genre-colored accent.
        plainStyle = mode == 17
                || mode == 10
                || mode == 11
                || mode == 12
                || mode == 13
                || mode == 0
                || mode == 2
                || mode == 3;

        // Without a fixed palette, each genre color is blended with base by alpha, which is 0.5 in
        // mode 12, 0.4 in mode 13 and 0 otherwise.
        float alpha = 0;
        if (mode == 12) {
            alpha = .5f;
        } else if (mode == 13) {
            alpha = .4f;
        }
        int base = (mode == 13) ? 0xFF000000 : 0xFFADADAD;

        int[] colors = mode == 17
                ? GenreColors.genreAccentColors
                : mode == 11
                ? GenreColors.genreBorderColors
                : mode == 0
                ? GenreColors.genreBackgroundColors
                : mode == 2
                ? GenreColors.genreTextColors
                : mode == 3
                ? settings.getGenreColors()
                : null;

        // Indexed by genre id, not enum position; only the first 15 constants get a paint, so the
        // other slots stay null.
        genrePaints = new Paint[Genre.maxId+1];
        Genre[] genres = Genre.values();
        for (int i = 0; i < 15; i++) {
            int genreId = genres[i].getId();
            int color;
            if (colors != null) {
                color = colors[genreId];
            } else {
                color = BitmapUtils.interpolateColor(Genre.fromId(genreId).getColor(), base, alpha);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            genrePaints[genreId] = paint;
        }
        Resources resources = rasterView.getResources();
        textColor = resources.getColor(R.color.primary_text_default_pg_dark);
        cornerRadius = resources.getDimension(R.dimen.rasterMaterial_roundRectRadius);
        margin = resources.getDimension(R.dimen.rasterMaterial_broadcastMargin);
        verticalMargin = margin;
        paddingX = resources.getDimensionPixelSize(R.dimen.rasterMaterial_broadcastPaddingX);
        paddingY = resources.getDimensionPixelSize(R.dimen.rasterMaterial_broadcastPaddingY);
        genreCircleSize = resources.getDimensionPixelSize(R.dimen.rasterMaterial_broadcastGenreCircle);
        float scale = settings.getRasterSizeFactor();
        float multiplier = resources.getDimension(R.dimen.raster_multiplier) * scale;
        rowHeight = (int) (scale * resources.getDimensionPixelSize(R.dimen.rasterMaterial_rowHeight));

        // The time row scales by the raster_multiplier dimension times the size factor, while
        // rowHeight scales by the factor alone: factor 1.5 turns a 40-pixel row into 60.
        timeRowHeight = (int) (multiplier * resources.getDimensionPixelSize(R.dimen.rasterMaterial_timeRowHeight));

        cornerRadii = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0 };

        if (mode == 14) {
            // Radii run top-left, top-right, bottom-right, bottom-left, so this tab is rounded on
            // its left side only; it is 1.2 corner radii wide, inset vertically by the margin, and
            // built once at x = 0.
            float[] smallRadii = new float[] { cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius };
            RectF rect = new RectF(0, verticalMargin, cornerRadius + cornerRadius / 5, rowHeight - verticalMargin);
            roundPath = new Path();
            roundPath.addRoundRect(rect, smallRadii, Path.Direction.CW);
        } else if (mode == 15) {
            roundPath = new Path();
        } else {
            roundPath = null;
        }
    }

    @Override
    public void update(RenderInfo renderInfo) {
    }

    @Override
    public void draw(Canvas canvas, BroadcastRenderer.BroadcastLayout layout) {
        float left = layout.startX + margin;
        float right = layout.endX - margin;
        // Cells narrower than verticalMargin are widened evenly to exactly that width: startX 100,
        // endX 110 and margin 4 give 104 to 106, which becomes 103 to 107.
        if (right - left < verticalMargin) {
            float diff = (verticalMargin - (right - left)) / 2;
            left -= diff;
            right += diff;
        }
        float top = 0;
        boundsRect.set(left, top + margin, right, layout.cellBottom - margin);

        int genreId = layout.broadcast.getGenreId();
        // Ids beyond the array, and ids inside the array with no paint, fall back to
        // defaultPaint.
        Paint paint = genreId < genrePaints.length && genrePaints[genreId] != null ? genrePaints[genreId] : defaultPaint;
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, plainStyle ? paint : defaultPaint);
        if (!plainStyle) {
            if (mode == 14) {
                // The shared path is moved to the cell and moved back afterwards, so it stays at
                // the origin for the next cell; top is 0, so no vertical undo is needed.
                roundPath.offset(left, top);
                canvas.drawPath(roundPath, paint);
                roundPath.offset(-left, 0);
            } else if (mode == 15) {
                roundPath.reset();
                // Shrinks the bounds to a strip 1.2 corner radii tall at the cell top, rounded on
                // top by cornerRadii; the next draw resets boundsRect.
                boundsRect.bottom = cornerRadius / 5 + (boundsRect.top + cornerRadius);
                roundPath.addRoundRect(boundsRect, cornerRadii, Path.Direction.CW);
                canvas.drawPath(roundPath, paint);
            } else if (mode == 16) {
                float centerX = right - paddingX / 2 - genreCircleSize;
                // genreCircleSize is the radius; the circle is skipped unless its left edge clears
                // left plus half the padding, e.g. right 200, paddingX 10 and size 6 put the edge
                // at 183.
                if (!(centerX - genreCircleSize > left + paddingX / 2)) {
                    return;
                }
                float centerY = layout.cellBottom - paddingY / 2 - genreCircleSize - margin;
                canvas.drawCircle(centerX, centerY, genreCircleSize, paint);
            }
        }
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
    public int getPaddingY() {
        return paddingY;
    }

    @Override
    public RasterLayer createLayer(RasterView rasterView) {
        return new TimeRowLayer(rasterView);
    }

    @Override
    public int getExtraWidth() {
        // Only mode 16 reserves extra width, for the corner circle and its padding.
        return mode == 16 ? genreCircleSize + paddingX : 0;
    }
}
