/*
 * Immutable, inclusive span of millisecond timestamps, with factories that widen dates to whole
 * days, months or years in the default time zone. Each factory clears the time of the start date,
 * moves the end date to the last day of its period, clears that time too and adds ONE_DAY_TIME so
 * the range ends on that day's final millisecond.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TimestampRange implements Serializable {

	/**
	 * One day less one millisecond, so midnight plus this value gives 23:59:59.999 of the same
	 * day.
	 */
	public static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000 - 1;

	/**
	 * Fixed lengths of 30, 90 and 365 days less one millisecond, computed in long through the
	 * 1000l literal; they ignore real month and year lengths.
	 */
	public static final long ONE_MONTH_TIME = 30 * 24 * 3600 * 1000l - 1;
	public static final long ONE_QUARTER_TIME = 90 * 24 * 3600 * 1000l - 1;
	public static final long ONE_YEAR_TIME = 365 * 24 * 3600 * 1000l - 1;

	private static final long serialVersionUID = 1L;

	/**
	 * HOUR_OF_DAY is cleared rather than HOUR, so an afternoon time also drops to midnight.
	 */
	public static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	public static TimestampRange dayRange(Date start, Date end) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(start);
		TimestampRange.clearTime(calendar);
		long startTimestamp = calendar.getTimeInMillis();
		calendar.setTime(end);
		TimestampRange.clearTime(calendar);
		long endTimestamp = calendar.getTimeInMillis() + ONE_DAY_TIME;
		return new TimestampRange(startTimestamp, endTimestamp);
	}

	public static TimestampRange monthRange(Date start, Date end) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(start);
		// The start snaps to the first of its month, while the end moves to that month's actual
		// last day, for example day 30 at 23:59:59.999 in a 30-day month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		TimestampRange.clearTime(calendar);
		long startTimestamp = calendar.getTimeInMillis();
		calendar.setTime(end);
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		TimestampRange.clearTime(calendar);
		long endTimestamp = calendar.getTimeInMillis() + ONE_DAY_TIME;
		return new TimestampRange(startTimestamp, endTimestamp);
	}

	public static TimestampRange oneMonthRange(Date date) {
		return monthRange(date, date);
	}

	public static TimestampRange oneYearRange(Date date) {
		return yearRange(date, date);
	}

	public static TimestampRange range(long start, long end) {
		return new TimestampRange(start, end);
	}

	public static TimestampRange yearRange(Date start, Date end) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(start);
		calendar.set(Calendar.MONTH, 0);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		TimestampRange.clearTime(calendar);
		long startTimestamp = calendar.getTimeInMillis();
		calendar.setTime(end);
		// December is set before getActualMaximum is read, so the end lands on the year's last
		// day.
		calendar.set(Calendar.MONTH, 11);
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		TimestampRange.clearTime(calendar);
		long endTimestamp = calendar.getTimeInMillis() + ONE_DAY_TIME;
		return new TimestampRange(startTimestamp, endTimestamp);
	}
	public final long start;
	public final long end;

	private TimestampRange(long start, long end) {
		super();
		this.start = start;
		this.end = end;
	}

	/**
	 * Both ends are inclusive, which matches ends built from ONE_DAY_TIME.
	 */
	public boolean include(long timestamp) {
		return timestamp >= start && timestamp <= end;
	}
}
