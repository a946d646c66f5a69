/*
 * Checks the peer spending comparison against data placed in the test backend. Last month's
 * records for one user are written into the backend's books before the screen opens. The test then
 * waits until the result or error layout shows. The second test uses a user with no spending last
 * month and expects the error layout in place of the result.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** My spending of last month against peers of my income level and of the next one. */
public class ExpensePkTest extends WacaiTestCase {

	/** Records of last month already synced to the backend from another phone. */
	private static void syncedLastMonth(String uid) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		c.set(Calendar.DAY_OF_MONTH, 10);
		// The time is noon on the 10th of last month, formatted with Locale.US so the digits stay
		// ASCII. The text 12:00:00 holds no pattern letters and passes into the output as it
		// stands.
		String time = new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US).format(c.getTime());
		JsonObject items = new JsonObject();
		// Amounts are in hundredths of a yuan: 800.00 and 200.00 of spending with type 2, then
		// 5000.00 with type 1 for 工资, which has no parent category.
		items.add("pk1", item("pk1", 80000, time, 2, "午餐", "餐饮"));
		items.add("pk2", item("pk2", 20000, time, 2, "打车", "交通"));
		items.add("pk3", item("pk3", 500000, time, 1, "工资", null));
		JsonObject accounts = new JsonObject();
		accounts.addProperty("version", 3);
		accounts.add("items", items);
		JsonObject book = new JsonObject();
		book.add("accounts", accounts);
		// The books object is changed while holding the lock on backend.data, so the change does
		// not interleave with other code that synchronizes on the same map.
		synchronized (backend.data) {
			backend.data.get("wacai_books").getAsJsonObject().getAsJsonObject("books").add(uid, book);
		}
	}

	/**
	 * Wraps one record as an entry of version 1 with the record under data. parent_category_name
	 * is left out entirely when parent is null.
	 */
	private static JsonObject item(String id, long fen, String time, int type, String category, String parent) {
		JsonObject rec = new JsonObject();
		rec.addProperty("local_id", id);
		rec.addProperty("amounts", fen);
		rec.addProperty("accounts_time", time);
		rec.addProperty("accounts_type", type);
		rec.addProperty("category_name", category);
		if (parent != null) {
			rec.addProperty("parent_category_name", parent);
		}
		JsonObject entry = new JsonObject();
		entry.addProperty("version", 1);
		entry.add("data", rec);
		return entry;
	}

	@Test
	public void lastMonthComparedWithPeersAndFiltered() throws Exception {
		login("zhangsan");
		syncedLastMonth("zhangsan");
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_report).performClick();
		ReportActivity report = follow(home, ReportActivity.class);
		click(report, R.id.wacai_report_expense_compare_view);
		final ExpensePkActivity pk = follow(report, ExpensePkActivity.class);
		// The result shows up later, so the test waits for the result layout to turn visible
		// before reading it.
		waitUntil(() -> pk.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);

		// 5000 yuan of income falls in the 3000–6000 band.
		assertEquals("3000-6000元", text(pk, R.id.level_top)); // 上月收入5000元
		// 800.00 + 200.00 = 1000.0, listed below as one row per category.
		assertEquals("1000.0", text(pk, R.id.total_amount));
		assertEquals(2, ((ListView) pk.findViewById(R.id.listview)).getAdapter().getCount());
		String sameLevel = text(pk, R.id.total_percent);

		click(pk, R.id.filter_tv);
		assertEquals(View.VISIBLE, pk.findViewById(R.id.category_filter_layout).getVisibility());
		ListView levels = (ListView) pk.findViewById(R.id.category_listview);
		assertEquals(2, levels.getAdapter().getCount()); // 本等级和高一级
		// Row 1 is the next level up. After dismissing, selectedLevel reads 3 and the percentage
		// differs from the one for the user's own level.
		clickRow(levels, 1);
		click(pk, R.id.dismiss);
		assertEquals(View.GONE, pk.findViewById(R.id.category_filter_layout).getVisibility());
		assertEquals(3, pk.selectedLevel);
		assertEquals(false, sameLevel.equals(text(pk, R.id.total_percent)));
	}

	@Test
	public void monthWithoutSpendingShowsTheError() throws Exception {
		login("lisi"); // 只有更早的记录
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_report).performClick();
		ReportActivity report = follow(home, ReportActivity.class);
		click(report, R.id.wacai_report_expense_compare_view);
		final ExpensePkActivity pk = follow(report, ExpensePkActivity.class);
		waitUntil(() -> pk.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
		// With nothing to compare, the result layout stays hidden.
		assertEquals(View.GONE, pk.findViewById(R.id.result_layout).getVisibility());
	}
}
