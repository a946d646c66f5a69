/*
 * Maps server ids to recurrence periods and computes dates for them in the default Calendar time
 * zone. periodStart snaps a time back to the start of its period, getEveryTimes steps forward from
 * there by field and amount to list each occurrence inside a range, and getEffectiveRange widens a
 * range to whole periods.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 固定收支的周期。每个周期在其起点（当天零点、周一、每月1日、每季首日、每年1月1日）发生一次。
 * 存库用name()，与服务器交互用getId()。
 */
public enum Cycle {
	EVERY_DAY(1, "每天", Calendar.DAY_OF_MONTH, 1),
	EVERY_WEEK(2, "每周", Calendar.WEEK_OF_YEAR, 1),
	EVERY_MONTH(3, "每月", Calendar.MONTH, 1),
	EVERY_QUARTER(4, "每季度", Calendar.MONTH, 3),
	EVERY_YEAR(5, "每年", Calendar.YEAR, 1);

	private final int id;
	private final String text;
	private final int field;
	private final int amount;

	Cycle(int id, String text, int field, int amount) {
		this.id = id;
		this.text = text;
		this.field = field;
		this.amount = amount;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	/**
	 * 未知的id按每月处理
	 */
	public static Cycle fromId(int id) {
		for (Cycle cycle : values()) {
			if (cycle.id == id) {
				return cycle;
			}
		}
		return EVERY_MONTH;
	}

	/**
	 * 包含该时刻的那个周期的起点
	 */
	private Calendar periodStart(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		TimestampRange.clearTime(calendar);
		switch (this) {
		case EVERY_WEEK:
			// 一周从周一开始
			int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			calendar.add(Calendar.DAY_OF_MONTH, -offset);
			break;
		case EVERY_MONTH:
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			break;
		case EVERY_QUARTER:
			// Day 1 is set before the month moves back, so May 31 cannot turn into an invalid
			// April 31; August (index 7) goes to 7 / 3 * 3 = 6, July.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
			break;
		case EVERY_YEAR:
			calendar.set(Calendar.DAY_OF_YEAR, 1);
			break;
		default:
			break;
		}
		return calendar;
	}

	/**
	 * 在时间范围内（含两端）每次发生的时刻，从早到晚
	 */
	public long[] getEveryTimes(TimestampRange range) {
		// Starts with room for 16 times and doubles when full; the result is trimmed to the count
		// found.
		long[] times = new long[16];
		int count = 0;
		Calendar calendar = periodStart(range.start);
		// A range that starts exactly on a period start includes it; otherwise the first
		// occurrence is the next period start, so monthly from Jan 15 begins on Feb 1.
		if (calendar.getTimeInMillis() < range.start) {
			calendar.add(field, amount);
		}
		while (calendar.getTimeInMillis() <= range.end) {
			if (count == times.length) {
				times = Arrays.copyOf(times, count * 2);
			}
			times[count++] = calendar.getTimeInMillis();
			calendar.add(field, amount);
		}
		return Arrays.copyOf(times, count);
	}

	/**
	 * 生效期：与记录的起止时间有交集的各个周期，即从开始时刻所在周期的起点到结束时刻所在周期的终点
	 */
	public TimestampRange getEffectiveRange(TimestampRange recordRange) {
		long start = periodStart(recordRange.start).getTimeInMillis();
		Calendar end = periodStart(recordRange.end);
		// Monthly for Jan 15 to Mar 10 gives Jan 1 00:00 up to Apr 1 minus 1 ms, the last moment
		// of March.
		end.add(field, amount);
		return TimestampRange.range(start, end.getTimeInMillis() - 1);
	}
}
