/*
 * Converts between epoch millis, integer-packed dates and HH:MM strings in the CET zone, where a
 * day runs from 03:00 to 03:00. Most conversions borrow the calling thread's Calendar from
 * threadCalendar and overwrite its time, so no call may rely on state a previous call left there.
 * Each per-thread Calendar comes from newCalendar, which uses the zone that getCetZone resolves
 * once.
 */
package app.time;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeFormatter {
	public static TimeZone timeZone;
	public static ThreadLocal<Calendar> threadCalendar;
	
	static {
		threadCalendar = new CalendarThreadLocal();
	}
		
	public static Calendar newCalendar() {
		Calendar calendar = Calendar.getInstance(getCetZone());
		return calendar;
	}

	/**
	 * The month is shifted from Calendar's zero-based value, so day 7 of the fourth month of year
	 * Y gives Y*10000 + 407.
	 */
	public static int toDateInt(Calendar calendar) {
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);
		int date = day + month * 100 + year * 10000;
		return date;
	}
	
	public static long getDayStartMillis(long millis) {
		Calendar calendar = threadCalendar.get();
		calendar.setTimeInMillis(millis);
		
		// Times before 3:00 still count as the previous day
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// E.g. 01:30 moves to the previous day and then to 03:00, which is the same start that
		// 22:00 on that day gets.
		if (hour < 3) {
			calendar.add(Calendar.DAY_OF_YEAR, -1);
		}
		setTimeOfDay(calendar, 3);
		return calendar.getTimeInMillis();
	}
	
	public static int getDateInt(long millis) {
		Calendar calendar = threadCalendar.get();
		calendar.setTimeInMillis(millis);
		
		// Times before 3:00 still count as the previous day
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 3) {
        	calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        
        return toDateInt(calendar);
	}
	
	public static int getTodayInt() {
		return getDateInt(System.currentTimeMillis());
	}
	
	/** Returns the date offset by 'offset' days. E.g. use offset "1" for tomorrow. */ 
	public static int getDateIntOffset(int offset) {
		// The L suffix keeps the product long; in int, 25 days of millis (2,160,000,000) would
		// already overflow.
		int date = getDateInt(System.currentTimeMillis() + offset * 1000L * 60 * 60 * 24);
        return date;
	}
	
	public static String formatTime(long millis) {
		Calendar calendar = threadCalendar.get();
		calendar.setTimeInMillis(millis);
		
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		
		// Both fields are zero-padded, so 7 hours 5 minutes gives "07:05".
		StringBuilder builder = new StringBuilder(hours <= 9 ? "0" : "");
		builder.append(hours);
		builder.append(':');
		if (minutes <= 9) {
			builder.append('0');
		}
		builder.append(minutes);
		
		return builder.toString();
	}
	
	/**
	 * Returns the evening millis for today, which is 20:15.
	 */
	public static long getEveningMillis() {
		// Uses the plain calendar day, not the 03:00 boundary, so just after midnight this returns
		// the coming evening.
		Calendar calendar = threadCalendar.get();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 20);
		calendar.set(Calendar.MINUTE, 15);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
	
	public static long dateIntToMillis(int date) {
		Calendar calendar = threadCalendar.get();
		int day = date % 100;
		int month = (date / 100) % 100;
		int year = date / 10000;
		
		// clear zeroes the minute, second and millisecond but keeps the CET zone, so the result is
		// 03:00 CET on the packed date.
		calendar.clear();
		calendar.set(Calendar.HOUR_OF_DAY, 3);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.YEAR, year);
		
		return calendar.getTimeInMillis();
	}
	
	public static synchronized TimeZone getCetZone() {
		if (timeZone == null) {
			TimeZone cetZone = TimeZone.getTimeZone("CET");
			// getTimeZone falls back to GMT for an unknown ID rather than failing, so a GMT result
			// means CET is missing.
			if ("GMT".equalsIgnoreCase(cetZone.getID())) {
				throw new RuntimeException("Timezone CET unavailable!!");
			}
			timeZone = cetZone;
		}
		return timeZone;
	}
	
	public static void setTimeOfDay(Calendar calendar, int hour) {
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}
	
	public static long copyTimeOfDay(long srcMillis, long destMillis) {
		Calendar calendar = threadCalendar.get();
		calendar.setTimeInMillis(srcMillis);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millis = calendar.get(Calendar.MILLISECOND);
		calendar.setTimeInMillis(destMillis);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, millis);
		return calendar.getTimeInMillis();
	}
	
	/**
	 * Each thread gets its own Calendar because Calendar is not thread-safe and these methods
	 * mutate it.
	 */
	public static final class CalendarThreadLocal extends ThreadLocal {
		@Override
		public Object initialValue() {
			return TimeFormatter.newCalendar();
		}
	}
}
