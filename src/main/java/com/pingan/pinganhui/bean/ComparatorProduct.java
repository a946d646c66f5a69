/*
 * Orders ProductBean items by period2 or by rate, and offers static date helpers that share one
 * yyyy-MM-dd parser. compare chooses its rule from the sort direction and product type given to
 * the constructor. For periods it falls back to comparing start dates when period2 values tie. The
 * factory methods pair TYPE_RATE or TYPE_PERIOD with SORT_DESC or SORT_DEC. The helpers compare
 * two date strings, test whether a date is already past, and count calendar days from today to a
 * date.
 */
package com.pingan.pinganhui.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

import com.pingan.pinganhui.bean.ProductListBean.ProductSortEnum;

/**
 * 产品排序规则
 */
public class ComparatorProduct implements Comparator<ProductBean> {

	final static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * One parser is used by every static helper; it turns text such as year-month-day into a Date
	 * at midnight of that day.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);

	/**
	 * Returns 1, 0 or -1 as date1 is later than, equal to or earlier than date2. For example, a
	 * parseable string against an unparseable one gives -1.
	 */
	public static int compareDate(String date1, String date2) {
		int result = 0;
		boolean bParseFail1 = false;
		boolean bParseFail2 = false;
		Date d1 = null;
		Date d2 = null;
		try {
			// A ParseException is only flagged, so each side is parsed on its own and one bad
			// string doesn't stop the other from being read.
			d1 = sdf.parse(date1);
		} catch (ParseException e) {
			bParseFail1 = true;
		}
		try {
			d2 = sdf.parse(date2);
		} catch (ParseException e) {
			bParseFail2 = true;
		}
		// 两个都解析失败时视为相等；解析失败的日期排在后面
		if (!bParseFail1 || !bParseFail2) {
			if (bParseFail1) {
				result = 1;
			} else if (bParseFail2) {
				result = -1;
			} else {
				if (d1.getTime() > d2.getTime()) {
					result = 1;
				} else if (d1.getTime() == d2.getTime()) {
					result = 0;
				} else {
					result = -1;
				}
			}
		}
		return result;
	}

	/**
	 * True when the parsed date is strictly before now. Today's date string parses to midnight, so
	 * it counts as past for the rest of the day. An unparseable string prints its stack trace and
	 * yields false.
	 */
	public static boolean compareDate(String date) {
		Date d2 = null;
		try {
			d2 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		return compareDate(new Date(), d2);
	}

	/**
	 * Same test as the string overload, for an already parsed Date.
	 */
	public static boolean compareDate(Date date) {
		return compareDate(new Date(), date);
	}

	/**
	 * True only when date1 is strictly later than date2; equal times give false, and a null
	 * argument throws NullPointerException.
	 */
	public static boolean compareDate(Date date1, Date date2) {
		return date1.getTime() > date2.getTime();

	}

	/**
	 * Unlike the boolean overload, an unparseable string is rethrown as IllegalArgumentException
	 * with the ParseException as cause.
	 */
	public static int getDaysBetween(String date) {
		Date d2 = null;
		try {
			d2 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Unparseable date: " + date, e);
		}
		return getDaysBetween(d2);
	}

	/**
	 * Counts calendar days from today to date, ignoring time of day. The result is positive when
	 * date is later and negative when it is earlier. It starts from the day-of-year difference and
	 * then corrects by whole years.
	 */
	public static int getDaysBetween(Date date) {
		Calendar calendar1 = new GregorianCalendar();
		Date date1 = new Date();
		calendar1.setTime(date1);

		Calendar calendar2 = new GregorianCalendar();
		calendar2.setTime(date);

		// Within one year this is already the answer; for example, day 40 minus day 10 gives 30.
		int days = calendar2.get(Calendar.DAY_OF_YEAR)
				- calendar1.get(Calendar.DAY_OF_YEAR);
		int y2 = calendar2.get(Calendar.YEAR);

		// For a target in a later year, the loop adds the length of each year from the current one
		// up to the target year; getActualMaximum gives 366 for leap years. For example, with
		// today at day 360 of a 365-day year and a target at day 5 of the next year: 5 - 360 + 365
		// = 10.
		if (calendar1.get(Calendar.YEAR) < y2) {
			Calendar calendar = (Calendar) calendar1.clone();
			do {
				days += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
				calendar.add(Calendar.YEAR, 1);
			} while (calendar.get(Calendar.YEAR) < y2);
		} else if (calendar1.get(Calendar.YEAR) > y2) {
			// 目标日期在往年时，减去中间各年的天数
			Calendar calendar = (Calendar) calendar2.clone();
			// For example, with a target at day 360 of a 365-day year and today at day 5 of the
			// following year: 360 - 5 - 365 = -10. The do-while runs at least once, which is
			// correct because the years are known to differ.
			do {
				days -= calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
				calendar.add(Calendar.YEAR, 1);
			} while (calendar.get(Calendar.YEAR) < calendar1.get(Calendar.YEAR));
		}
		return days;
	}

	/**
	 * SORT_DESC on rate makes compare swap its arguments, so the highest rate comes first.
	 */
	public static ComparatorProduct rateDesc() {
		return new ComparatorProduct(ProductSortEnum.SORT_DESC,
				ProductSortEnum.TYPE_RATE);
	}

	/**
	 * The lowest rate comes first.
	 */
	public static ComparatorProduct rateDec() {
		return new ComparatorProduct(ProductSortEnum.SORT_DEC,
				ProductSortEnum.TYPE_RATE);
	}

	/**
	 * For period, SORT_DESC puts the smallest period2 first; ties put the earlier start date
	 * first.
	 */
	public static ComparatorProduct periodDesc() {
		return new ComparatorProduct(ProductSortEnum.SORT_DESC,
				ProductSortEnum.TYPE_PERIOD);
	}

	/**
	 * For period, SORT_DEC puts the largest period2 first; ties still put the earlier start date
	 * first.
	 */
	public static ComparatorProduct periodDec() {
		return new ComparatorProduct(ProductSortEnum.SORT_DEC,
				ProductSortEnum.TYPE_PERIOD);
	}

	/**
	 * Checked against SORT_DESC and SORT_DEC; any other value reaches the else branches, which
	 * order items the same way as SORT_DEC.
	 */
	private int sortType;
	/**
	 * Only TYPE_PERIOD and TYPE_RATE select a rule. Any other value, including null, makes compare
	 * return -1.
	 */
	private ProductSortEnum type;

	public ComparatorProduct(int _sortType, ProductSortEnum _type) {
		sortType = _sortType;
		type = _type;
	}

	@Override
	public int compare(ProductBean p1, ProductBean p2) {
		int res = 1;
		if (type == ProductSortEnum.TYPE_PERIOD) {
			if (sortType == ProductSortEnum.SORT_DEC) {
				if (p1.period2 > p2.period2) {
					res = -1;
				} else if (p1.period2 == p2.period2) {
					res = compareDate(p1.start, p2.start);
				} else {
					res = 1;
				}
			} else if (sortType == ProductSortEnum.SORT_DESC) {
				if (p1.period2 < p2.period2) {
					res = -1;
				} else if (p1.period2 == p2.period2) {
					res = compareDate(p1.start, p2.start);
				} else {
					res = 1;
				}
			} else {
				if (p1.period2 > p2.period2) {
					res = -1;
				} else if (p1.period2 == p2.period2) {
					res = compareDate(p1.start, p2.start);
				} else {
					res = 1;
				}
			}
		} else if (type == ProductSortEnum.TYPE_RATE) {
			if (sortType == ProductSortEnum.SORT_DEC) {
				res = Double.compare(p1.rate, p2.rate);
			} else if (sortType == ProductSortEnum.SORT_DESC) {
				res = Double.compare(p2.rate, p1.rate);
			} else {
				res = Double.compare(p1.rate, p2.rate);
			}
		} else {
			// Every pair reports -1 here, including an item compared with itself.
			res = -1;
		}
		return res;
	}
}
