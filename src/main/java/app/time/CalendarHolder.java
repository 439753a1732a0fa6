/*
 * Holds a separate per-thread CET Calendar built by TimeFormatter's CalendarThreadLocal.
 */
package app.time;

import java.util.Calendar;

public class CalendarHolder {
	public static ThreadLocal<Calendar> calendars;

	static {
		calendars = new TimeFormatter.CalendarThreadLocal();
	}
}
