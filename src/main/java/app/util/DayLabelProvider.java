/*
 * Labels times relative to today, using day boundaries that refresh() precomputes and the
 * constructor runs once. getDayLabelResId compares a time against these boundaries, and formatDate
 * puts the matching label in front of a date pattern read from string resources. With
 * adjustForEarlyMorning, times before 03:00 still count toward the previous day. Boundaries are
 * fixed when refresh runs, so labels go stale after midnight until refresh() is called again.
 */
package app.util;

import android.content.Context;

import de.greenrobot.tvguide.R;

import app.time.TimeFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DayLabelProvider {
    public final Context context;
    public final boolean adjustForEarlyMorning;
    public final int specialDayFormatResId;
    public final int dateFormatResId;
    public boolean isEarlyMorning;
    public long startOfToday;
    public long startOfYesterday;
    public long startOfTomorrow;
    public long startOfDayAfterTomorrow;
    public DateFormat shortDateFormat;
    public DateFormat specialDateFormat;
    public Calendar calendar;

    public static DayLabelProvider create(Context context, boolean adjustForEarlyMorning) {
        return new DayLabelProvider(context, adjustForEarlyMorning, R.string.time_dateFormatDay, R.string.time_dateFormatDaySpecial);
    }

    public DayLabelProvider(Context context, boolean adjustForEarlyMorning, int dateFormatResId, int specialDayFormatResId) {
        // Stores the application context rather than the one passed in.
        this.context = context.getApplicationContext();
        this.adjustForEarlyMorning = adjustForEarlyMorning;
        this.dateFormatResId = dateFormatResId;
        this.specialDayFormatResId = specialDayFormatResId;
        refresh();
    }

    public String formatDate(Date date) {
        int dayLabelResId = getDayLabelResId(date.getTime());
        if (dayLabelResId != 0) {
            String specialDay = context.getString(dayLabelResId);
            // Both formats are built lazily from resource patterns and cleared by refresh, so they
            // are rebuilt on the next use.
            if (specialDateFormat == null) {
                specialDateFormat = new SimpleDateFormat(context.getString(specialDayFormatResId), Locale.GERMAN);
            }
            return specialDay + specialDateFormat.format(date);
        } else {
            if (shortDateFormat == null) {
                shortDateFormat = new SimpleDateFormat(context.getString(dateFormatResId), Locale.GERMAN);
            }
            return shortDateFormat.format(date);
        }
    }

    /**
     * The windows are half-open: yesterday is [startOfYesterday, startOfToday), today is
     * [startOfToday, startOfTomorrow) and tomorrow is [startOfTomorrow, startOfDayAfterTomorrow).
     * Any other time returns 0.
     */
    public int getDayLabelResId(long time) {
        if (time >= startOfToday) {
            if (time < startOfTomorrow) {
                return R.string.time_today;
            } else if (time < startOfDayAfterTomorrow) {
                return R.string.time_tomorrow;
            }
        } else if (time >= startOfYesterday) {
            return R.string.time_yesterday;
        }
        return 0;
    }

    public void refresh() {
        Calendar calendar = TimeFormatter.newCalendar();
        // Example: at 02:40 isEarlyMorning is true. With the adjustment the calendar steps back
        // one day, so startOfToday is the previous midnight and a time at 02:40 is still labelled
        // today.
        boolean isEarlyMorning = (calendar.get(Calendar.HOUR_OF_DAY) < 3);
        this.isEarlyMorning = isEarlyMorning;
        if (adjustForEarlyMorning && isEarlyMorning) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        TimeFormatter.setTimeOfDay(calendar, 0);
        startOfToday = calendar.getTimeInMillis();
        // The steps -1, +2 and +1 walk from today's midnight to yesterday, tomorrow and the day
        // after. Calendar arithmetic keeps these on midnights across DST changes. The final -2
        // leaves the stored calendar at tomorrow's start.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        startOfYesterday = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        startOfTomorrow = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        startOfDayAfterTomorrow = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        this.calendar = calendar;
        shortDateFormat = null;
        specialDateFormat = null;
    }

}
