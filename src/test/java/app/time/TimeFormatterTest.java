/*
 * Builds CET timestamps and checks TimeFormatter's day keys. At 2:59 on 5 March the day is still
 * 20240304, and at 3:00 it becomes 20240305. The day start for 2:30 is 3:00 on the day before.
 * dateIntToMillis returns 3:00 of the given day, and formatTime prints a zero-padded HH:mm.
 */
package app.time;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** The guide's day runs from 3:00 to 3:00 CET: the day keys of the grid, search and reminders rest on it. */
public class TimeFormatterTest {

    private static long cet(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeFormatter.getCetZone());
        // clear() also zeroes seconds and milliseconds, so the result lies exactly on the minute.
        // Months are passed 1-based here and converted to Calendar's 0-based months.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void dayRollsOverAtThreeNotAtMidnight() {
        assertEquals(20240304, TimeFormatter.getDateInt(cet(2024, 3, 5, 2, 59)));
        assertEquals(20240305, TimeFormatter.getDateInt(cet(2024, 3, 5, 3, 0)));
        assertEquals(cet(2024, 3, 4, 3, 0), TimeFormatter.getDayStartMillis(cet(2024, 3, 5, 2, 30)));
        assertEquals(cet(2024, 3, 5, 3, 0), TimeFormatter.dateIntToMillis(20240305));
        assertEquals("09:05", TimeFormatter.formatTime(cet(2024, 3, 5, 9, 5)));
    }
}
