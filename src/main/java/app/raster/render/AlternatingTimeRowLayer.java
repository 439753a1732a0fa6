/*
 * Draws the time header as hour-wide blocks that alternate between light and dark colors,
 * labelling each full hour and each quarter hour. The constructor builds all paints once from
 * theme colors and the raster size factor. update sizes the strip to the view width and the header
 * height. draw then steps in 15-minute increments from the full hour at or before the scroll time
 * until it passes the end time.
 */
package app.raster.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.greenrobot.tvguide.R;

import raster.view.RasterView;
import raster.view.RenderInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AlternatingTimeRowLayer extends RasterLayer {

    public final String[] timeLabels = { "15", "30", "45" };

    /**
     * Pixel widths of timeLabels, measured once at the minute text size so each quarter label can
     * be centered on its tick.
     */
    public final float[] labelWidths;

    public final Paint minutePaintLight;
    public final Paint hourPaintLight;

    public final Paint minutePaintDark;
    public final Paint hourPaintDark;

    public final GregorianCalendar calendar;
    public final Paint paintDark;
    public final Paint paintLight;

    public AlternatingTimeRowLayer(RasterView rasterView) {
        super(rasterView, false);

        labelWidths = new float[timeLabels.length];

        paintLight = new Paint();
        paintDark = new Paint();

        float textScale = renderInfo.settings.getRasterSizeFactor();

        minutePaintLight = new Paint();
        minutePaintLight.setTextSize(resources.getDimension(R.dimen.raster_timeRowMinutesText) * textScale);
        minutePaintLight.setFakeBoldText(true);
        minutePaintLight.setAntiAlias(true);

        hourPaintLight = new Paint(minutePaintLight);
        hourPaintLight.setTextSize(resources.getDimension(R.dimen.raster_timeRowHoursText) * textScale);

        minutePaintDark = new Paint(minutePaintLight);
        hourPaintDark = new Paint(hourPaintLight);

        for (int i = 0; i < timeLabels.length; i++) {
            // Measured before any color is set; color does not change width, and the dark minute
            // paint copies this size, so one table serves both.
            labelWidths[i] = minutePaintLight.measureText(timeLabels[i]);
        }

        paintLight.setColor(host.resolveThemeColor(R.attr.color_raster_timelineLight));
        int textColorLight = host.resolveThemeColor(R.attr.textColor_raster_timelineLight);
        minutePaintLight.setColor(textColorLight);
        hourPaintLight.setColor(textColorLight);

        paintDark.setColor(host.resolveThemeColor(R.attr.color_raster_timelineDark));
        int textColorDark = host.resolveThemeColor(R.attr.textColor_raster_timelineDark);
        minutePaintDark.setColor(textColorDark);
        hourPaintDark.setColor(textColorDark);

        calendar = new GregorianCalendar();
    }

    @Override
    public void draw(Canvas canvas) {

        RenderInfo ri = this.renderInfo;

        long startTime = ri.scrollTime;
        long endTime = ri.endTime;

        // Integer division truncates the epoch time to a whole hour, so the delta is zero or
        // negative: 10:37 in a whole-hour zone gives -37 minutes, or -2,220,000 ms, and the first
        // tick lies left of the view.
        long deltaToFullHour = startTime / 1000 / 60 / 60 * 60 * 60 * 1000 - startTime;
        calendar.setTimeInMillis(startTime+deltaToFullHour);

        // Hour and minute are read in the calendar's default time zone; the minute must be 0, 15,
        // 30 or 45 for the label lookup below.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        while (true) {

            // timeScale is milliseconds per pixel, so at 20,000 ms per pixel the ticks are 900,000
            // / 20,000 = 45 pixels apart.
            float x = (float) deltaToFullHour / ri.timeScale;
            boolean even = currentHour % 2 == 0;
            if (currentMinute == 0) {
                canvas.drawRect(x, 0, x + ri.hourWidth + 2, bottom, even ? paintLight : paintDark);
            }

            float minuteTextSize = minutePaintLight.getTextSize();
            // Centers the minute text vertically, raised by a twelfth of its size: a 40-pixel
            // header and 24-pixel text give 20 + 12 - 2 = 30.
            int baseline = bottom / 2 + (int) (minuteTextSize / 2) - (int) (minuteTextSize / 12);
            Paint minutePaint = even ? minutePaintLight : minutePaintDark;
            if (currentMinute == 0)
            {
                String valueText = Integer.toString(currentHour);
                Paint hourPaint = even ? hourPaintDark : hourPaintLight;
                float hourWidth = hourPaintLight.measureText(valueText);
                float hourTextSize = hourPaintLight.getTextSize();
                float hourY = bottom / 2 + (int) (hourTextSize / 2) - (int) (hourTextSize / 12);
                canvas.drawText(valueText, x - hourWidth - 1, hourY, hourPaint);
                canvas.drawText("00", x + 1, baseline, minutePaint);
            } else {
                // Maps minutes 15, 30 and 45 to indices 0, 1 and 2 of timeLabels and labelWidths.
                int minuteQuarterIndex = currentMinute / 15 - 1;
                float minuteWidth = labelWidths[minuteQuarterIndex];
                canvas.drawText(timeLabels[minuteQuarterIndex], x - minuteWidth / 2, baseline, minutePaint);
            }

            // The check comes after drawing, so the first tick later than endTime is still drawn.
            if (startTime + deltaToFullHour > endTime) {
                return;
            }

            currentMinute += 15;
            deltaToFullHour += 15 * 60 * 1000;
            // After 45 the minute wraps to 0, so the next pass starts a new hour block; hour 23
            // wraps to 0.
            if (currentMinute == 60) {
                currentHour += 1;
                if (currentHour == 24) {
                    currentHour = 0;
                }
                currentMinute = 0;
            }
        }
    }

    @Override
    public void update() {
        width = renderInfo.viewWidth;
        bottom = renderInfo.headerHeight;
    }
}
