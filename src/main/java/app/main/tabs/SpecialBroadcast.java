/*
 * Holds one fixed broadcast whose start time and tie-break order are both packed into its long id.
 * The constructor unpacks date and time fields from the id through a shared Calendar and stores
 * the resulting epoch milliseconds. Instances sort by start time, then by the sequence held in the
 * id's top bits.
 */
package app.main.tabs;

import app.time.CalendarHolder;

import java.util.Calendar;

public class SpecialBroadcast implements Comparable {
    public final long startMillis;
    public final long id;
    public final int sequence;
    public String title;

    public SpecialBroadcast(String title, long id) {
        this.title = title;
        this.id = id;

        Calendar c = CalendarHolder.calendars.get();
        // Clears fields left over from earlier use of the shared calendar, so the unset seconds
        // and milliseconds come out as zero.
        c.clear();
        // Bit layout read from the id: minute at bits 14-19, hour at 20-24, day at 25-29, month
        // (1-based, hence the minus one below) at 30-33, year at 34-45.
        c.set(Calendar.DAY_OF_MONTH,(int) ((id >>> 25) & 0x1f)); // day of month
        c.set(Calendar.MONTH, (int) ((id >>> 30) & 0xf) - 1); // month
        c.set(Calendar.YEAR, (int) ((id >>> 34) & 0xfff)); // year
        c.set(Calendar.HOUR_OF_DAY, (int) ((id >>> 20) & 0x1f)); // hour of day
        c.set(Calendar.MINUTE, (int) ((id >>> 14) & 0x3f)); // minute
        // Shifts the decoded wall-clock time three hours later; an hour of 22 rolls over into the
        // next day.
        c.add(Calendar.HOUR, 3);
        startMillis = c.getTimeInMillis();

        // Everything from bit 46 up, at most 18 bits, so it stays positive in an int.
        sequence = (int) (id >>> 46);
    }

    @Override
    public int compareTo(Object o) {
        SpecialBroadcast b2 = (SpecialBroadcast) o;
        final long diff = startMillis - b2.startMillis;
        // Equal start times fall back to sequence order; both sequences fit in 18 bits, so the
        // subtraction cannot overflow.
        return diff < 0 ? -1 : (diff > 0 ? 1 : sequence - b2.sequence);
    }
}
