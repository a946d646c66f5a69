/*
 * Checks the rules behind the product list, the calculator and the branch list without running any
 * screen. Robolectric.buildActivity(...).get() gives an activity instance whose lifecycle has not
 * run, so its fields and helpers can be set and called directly. product builds beans with just
 * the fields these rules read, and ids turns a result back into its id list for comparison.
 */
package com.pingan.pinganhui.paservices.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pingan.pinganhui.AppTestCase;
import com.pingan.pinganhui.bean.ComparatorProduct;
import com.pingan.pinganhui.bean.MKPoiInfoBean;
import com.pingan.pinganhui.bean.ProductBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the product list, the calculator and the branch list rest on. */
public class LicaiRulesTest extends AppTestCase {

	/**
	 * The period goes into period2, the field the period comparators in these tests order by.
	 */
	private static ProductBean product(int id, int type, double rate, int amount, int period, String start) {
		ProductBean p = new ProductBean();
		p.productId = id;
		p.type = type;
		p.rate = rate;
		p.amount = amount;
		p.period2 = period;
		p.start = start;
		return p;
	}

	private static List<Integer> ids(List<ProductBean> products) {
		List<Integer> ids = new ArrayList<Integer>();
		for (ProductBean p : products) {
			ids.add(p.productId);
		}
		return ids;
	}

	@Test
	public void bucketsHaveInclusiveBoundsAndOverlap() {
		// No create() call is made: classifyProducts is called on a bare instance with no layout.
		LicaiProductActivity a = Robolectric.buildActivity(LicaiProductActivity.class).get();
		// Products 1 and 2 sit on either side of a 4.5 rate and a 50000 amount; only 1 lands in
		// the high-yield and low buckets, so both bounds include their edge values. Product 3
		// starts in the future and goes to the pre-sale bucket, and product 1 ends up in four
		// buckets at once.
		a.classifyProducts(Arrays.asList(
				product(1, 0, 4.5, 50000, 30, "2000-01-01"),
				product(2, 1, 4.49, 50001, 30, "2000-01-01"),
				product(3, 2, 9.0, 1000, 30, "2999-01-01")));
		assertEquals(Arrays.asList(1, 2), ids(a.beansOnSell));
		assertEquals(Arrays.asList(3), ids(a.beansBook));
		assertEquals(Arrays.asList(1, 2), ids(a.beansBreakEven));
		assertEquals(Arrays.asList(1, 3), ids(a.beansHighYield));
		assertEquals(Arrays.asList(1, 3), ids(a.beansLow));

		// an empty list keeps the last buckets
		a.classifyProducts(new ArrayList<ProductBean>());
		assertEquals(Arrays.asList(1, 2), ids(a.beansOnSell));
	}

	@Test
	public void periodOrderBreaksTiesByStartAndRateOrderBothWays() {
		// Products 1 and 3 share a 90-day period, so only their start dates can order them.
		List<ProductBean> list = new ArrayList<ProductBean>(Arrays.asList(
				product(1, 0, 3.0, 0, 90, "2020-03-01"),
				product(2, 0, 5.0, 0, 30, "2020-05-01"),
				product(3, 0, 4.0, 0, 90, "2020-01-01")));
		Collections.sort(list, ComparatorProduct.periodDesc());
		// periodDesc puts the 30-day product first, then 3 (January start) before 1 (March start).
		assertEquals(Arrays.asList(2, 3, 1), ids(list));
		Collections.sort(list, ComparatorProduct.periodDec());
		// periodDec puts the 90-day products first and still keeps 3 before 1, so ties go by
		// earlier start in both directions.
		assertEquals(Arrays.asList(3, 1, 2), ids(list));
		Collections.sort(list, ComparatorProduct.rateDesc());
		// rateDesc gives 5.0, 4.0, 3.0 and rateDec gives the reverse; no ties arise here.
		assertEquals(Arrays.asList(2, 3, 1), ids(list));
		Collections.sort(list, ComparatorProduct.rateDec());
		assertEquals(Arrays.asList(1, 3, 2), ids(list));
	}

	@Test
	public void returnsAtTheRateAndAsChainedDeposits() {
		ComputerActivity c = Robolectric.buildActivity(ComputerActivity.class).get();
		// rateText is read as a percent: 36000 × 0.036 × 100 / 360 = 360.
		c.rateText = "3.6";
		// 360-day year
		assertEquals(360.0, ComputerActivity.calculateFixedRateIncome(c, 100, 36000), 1e-9);

		// interestByPeriod maps a term length in days to its percent rate, with key 0 as the
		// demand rate; periods lists the terms in ascending order.
		c.interestByPeriod.put(0L, 0.36);
		c.interestByPeriod.put(90L, 1.8);
		c.interestByPeriod.put(180L, 3.6);
		c.periods.addAll(Arrays.asList(0L, 90L, 180L));
		// 400 days: two 180-day terms, then the longest term that fits the 40 days left is the demand rate
		double expected = (180 * 0.036 * 2 + 40 * 0.0036) / 360.0 * 10000;
		// Worked: 12.96 + 0.144 = 13.104, and 13.104 / 360 × 10000 = 364.
		assertEquals(expected, ComputerActivity.calculateBankIncome(c, 400, 10000), 1e-9);
		// 100 days: no 180-day term; one 90-day term and 10 demand days
		expected = (90 * 0.018 + 10 * 0.0036) / 360.0 * 10000;
		// Worked: 1.62 + 0.036 = 1.656, and 1.656 / 360 × 10000 = 46.
		assertEquals(expected, ComputerActivity.calculateBankIncome(c, 100, 10000), 1e-9);
	}

	@Test
	public void branchesByDistanceAcrossTheDateLine() {
		// 0.01 degree of longitude at 39.9N is about 853 m
		assertEquals(853, MyMapActivity.getDistance(116.40, 39.9, 116.41, 39.9), 1.0);
		// 179E and 179W are 2 degrees apart, not 358
		double wrapped = MyMapActivity.getDistance(179.0, 0.0, -179.0, 0.0);
		// The longitude difference is taken across the ±180 line, so this equals a 2-degree span
		// at the equator.
		assertEquals(MyMapActivity.getDistance(1.0, 0.0, -1.0, 0.0), wrapped, 0.01);

		// Only distance is set, since that is the field the comparator orders by.
		MKPoiInfoBean far = new MKPoiInfoBean();
		far.distance = 3400;
		MKPoiInfoBean near = new MKPoiInfoBean();
		near.distance = 120;
		List<MKPoiInfoBean> sites = new ArrayList<MKPoiInfoBean>(Arrays.asList(far, near));
		NearbySiteListActivity list = Robolectric.buildActivity(NearbySiteListActivity.class).get();
		Collections.sort(sites, new NearbySiteDistanceComparator(list));
		// Identity checks confirm the objects themselves were reordered, nearest first.
		assertTrue(sites.get(0) == near);
		assertFalse(sites.get(1) == near);
	}
}
