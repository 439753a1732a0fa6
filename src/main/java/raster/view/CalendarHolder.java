package raster.view;

import java.util.Calendar;

/** Posted by RenderInfo when the raster's visible day changes; the day spinner follows it. */
public class CalendarHolder {
    /**
     * Posted as is; the spinner reads the raster's day from it.
     */
    public final Calendar calendar;

    public CalendarHolder(Calendar calendar) {
        this.calendar = calendar;
    }
}
