/*
 * Checks that DayLabelProvider gives a label resource only for yesterday, today and tomorrow, and
 * that DateRangeFormatter puts today's label before a time range.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import de.greenrobot.tvguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayLabelProviderTest {

    @Test
    public void labelsYesterdayTodayAndTomorrowOnly() {
        DayLabelProvider days = DayLabelProvider.create(RuntimeEnvironment.getApplication(), false);
        assertEquals(R.string.time_yesterday, days.getDayLabelResId(days.startOfToday - 1));
        assertEquals(R.string.time_tomorrow, days.getDayLabelResId(days.startOfTomorrow));
        // Both instants just outside the three labelled days give 0: the first instant of the day
        // after tomorrow, and the millisecond before yesterday starts.
        assertEquals(0, days.getDayLabelResId(days.startOfDayAfterTomorrow));
        assertEquals(0, days.getDayLabelResId(days.startOfYesterday - 1));
        // The formatter joins the label for today, a comma and a space, and the given range.
        assertEquals("Heute, 20:15 - 21:45", new DateRangeFormatter(days).prefixDayLabel(days.startOfToday, "20:15 - 21:45"));
    }
}
