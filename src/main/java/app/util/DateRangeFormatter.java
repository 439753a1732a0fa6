/*
 * Formats a broadcast's start and end as "HH:mm - HH:mm", for example "20:15 - 21:45". It prefixes
 * the range with either the DayLabelProvider's label for the start day or the German short date.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateRangeFormatter {
    /**
     * One shared static format that uses the German locale and the default time zone.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.GERMAN);
    public final DayLabelProvider dayLabels;

    public DateRangeFormatter(DayLabelProvider dayLabels) {
        this.dayLabels = dayLabels;
    }

    public static String formatTime(long timeInMillis) {
        return timeFormat.format(timeInMillis);
    }

    public static String formatTimeRange(long start, long end) {
        return formatTime(start) + " - " + formatTime(end);
    }

    public String formatDateRange(long start, long end) {
        return prefixDayLabel(start, formatTimeRange(start, end));
    }

    /**
     * Falls back to the short date when dayLabels is null or returns 0, meaning start lies outside
     * yesterday, today and tomorrow.
     */
    public final String prefixDayLabel(long start, String shiftInfo) {
        String label;
        if (dayLabels != null) {
            int labelResId = dayLabels.getDayLabelResId(start);
            label = labelResId != 0 ? dayLabels.context.getString(labelResId) : null;
        } else {
            label = null;
        }
        if (label != null) {
            return label + ", " + shiftInfo;
        } else {
            String date = DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMAN).format(start);
            return date + ", " + shiftInfo;
        }
    }

}
