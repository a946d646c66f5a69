package com.pingan.pinganhui.paservices.wacai.view;

import java.security.InvalidParameterException;

/**
 * One month's amount. Ordering uses the month only, equality uses month and money, and year takes
 * part in neither.
 */
public class LineChartView$LineChartSpec implements Comparable<LineChartView$LineChartSpec> {
	public final int year;
	public final int month;
	public final long money;

	public LineChartView$LineChartSpec(int year, int month, long money) {
		if(year <=0) {
			throw new InvalidParameterException("year must > 0");
		}
		if(month<=0||month>12) {
			throw new InvalidParameterException("month must between 1 and 12");
		}
		if(money<0) {
			throw new InvalidParameterException("money must >= 0");
		}
		this.year = year;
		this.month = month;
		this.money = money;
	}

	@Override
	public int compareTo(LineChartView$LineChartSpec another) {
		// Months are 1 to 12, so this difference cannot overflow.
		return this.month - another.month;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof LineChartView$LineChartSpec) {
			LineChartView$LineChartSpec another = (LineChartView$LineChartSpec) o;
			result = this.money == another.money && this.month == another.month;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Adds month to money and folds the high 32 bits into the low ones, so equal specs hash
		// alike.
		long money = this.month + this.money;
		return (int) (money ^ money >>> 32);
	}
}
