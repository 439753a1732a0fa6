/*
 * Draws the time header that BroadcastCellRenderer pairs with its cells: a background block for
 * each hour in one color, with white hour numbers and quarter-hour minute labels at each 15-minute
 * tick. draw steps from the full hour at or before the scroll time past the end time, 15 minutes
 * per pass. Text baselines come from font metrics computed once in the constructor, so the hour
 * digits rest on the strip's bottom and the minute labels line up with their tops.
 */
package app.raster.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.greenrobot.tvguide.R;

import raster.view.RasterView;
import raster.view.RenderInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeRowLayer extends RasterLayer {

    public final String[] timeLabels = { "15", "30", "45" };

    public final float[] labelWidths;

    public final Paint backgroundPaint;
    public final Paint minutePaint;
    public final Paint hourPaint;
    public final int hourBaseline;
    public final int minuteBaseline;
    public final GregorianCalendar calendar;

    public TimeRowLayer(RasterView rasterView) {
        super(rasterView, false);
        labelWidths = new float[timeLabels.length];

        backgroundPaint = new Paint();

        float textScale = this.renderInfo.settings.getRasterSizeFactor();

        minutePaint = new Paint();
        minutePaint.setTextSize(resources.getDimension(R.dimen.raster_timeRowMinutesText) * textScale);
        minutePaint.setAntiAlias(true);

        hourPaint = new Paint(minutePaint);
        hourPaint.setTextSize(resources.getDimension(R.dimen.raster_timeRowHoursText) * textScale);
        Paint.FontMetricsInt hourMetrics = hourPaint.getFontMetricsInt();
        // The font-metrics bottom is the descent below the baseline, so drawing at bottom minus it
        // puts the lowest descender on the strip's bottom edge.
        hourBaseline = hourMetrics.bottom;
        // Ascent and top are negative, so this puts the top of the minute text on the hour text's
        // ascent line: hour bottom 6, ascent -28 and minute top -16 give 18, and a 48-pixel strip
        // puts the hour baseline at 42, the minute baseline at 30 and both tops at 14.
        minuteBaseline = hourBaseline - hourMetrics.ascent + minutePaint.getFontMetricsInt().top;

        for (int i = 0; i < timeLabels.length; i++) {
            labelWidths[i] = minutePaint.measureText(timeLabels[i]);
        }

        backgroundPaint.setColor(host.getResources().getColor(R.color.primary_primeguide));
        host.resolveThemeColor(R.attr.textColor_raster_timelineLight);
        minutePaint.setColor(Color.WHITE);
        hourPaint.setColor(Color.WHITE);

        calendar = new GregorianCalendar();
    }

    @Override
    public void draw(Canvas canvas) {
        RenderInfo ri = this.renderInfo;
        long startTime = ri.scrollTime;
        long endTime = ri.endTime;
        // Truncation uses UTC epoch hours, while the calendar reads the local hour and minute;
        // these must land on a quarter hour for the label lookup.
        long deltaToFullHour = startTime / 1000 / 60 / 60 * 60 * 60 * 1000 - startTime;
        calendar.setTimeInMillis(startTime+deltaToFullHour);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        float x;
        while(true) {
            x = (float) deltaToFullHour / ri.timeScale;
            if (currentMinute == 0) {
                // Each block spans one hour plus 2 pixels; the labels are drawn over it.
                canvas.drawRect(x, 0, x + ri.hourWidth + 2, bottom, backgroundPaint);
            }

            int baseline = bottom - minuteBaseline;
            if (currentMinute == 0)
            {
                String valueText = Integer.toString(currentHour);
                float hourWidth = hourPaint.measureText(valueText);
                canvas.drawText(valueText, x - hourWidth - 1, bottom - hourBaseline, hourPaint);
                canvas.drawText("00", x + 1, baseline, minutePaint);
            } else {
                int minuteQuarterIndex = currentMinute / 15 - 1;
                float minuteWidth = labelWidths[minuteQuarterIndex];
                canvas.drawText(timeLabels[minuteQuarterIndex], x - minuteWidth / 2, baseline, minutePaint);
            }

            // Ticks continue up to and including the first one after endTime, which is drawn
            // before the loop returns.
            if (startTime + deltaToFullHour > endTime) {
                return;
            }

            currentMinute += 15;
            deltaToFullHour += 15 * 60 * 1000;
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
