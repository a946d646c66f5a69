/*
 * Logs in a user with three rebate orders and imports one as an expense through the accounting
 * screen. It checks that the order leaves the list, both at once and when the list is opened
 * again, since its id is stored as a TAOBAO external id.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.ExternalId;

import org.junit.Test;

/** Taobao rebate orders imported as expenses, their product pictures looked up. */
public class FanliTest extends WacaiTestCase {

	/**
	 * Opens the rebate list from home and waits for the order list to load; fanliList is null
	 * until then.
	 */
	private AddFanliActivity rebates(HomeActivity home) throws Exception {
		page(home).findViewById(R.id.btn_fanli).performClick();
		final AddFanliActivity fanli = follow(home, AddFanliActivity.class);
		waitUntil(() -> fanli.fanliList != null);
		return fanli;
	}

	@Test
	public void orderImportedAsExpenseAndLeavesTheList() throws Exception {
		login("zhangsan");
		HomeActivity home = home();
		final AddFanliActivity fanli = rebates(home);
		ListView list = (ListView) fanli.findViewById(R.id.add_fanli_list);
		assertEquals(3, fanli.fanliList.size());
		assertEquals("880012345601", fanli.fanliList.get(0).getId());
		waitUntil(() -> fanli.imageUrlMap.size() > 0); // 商品图片地址查到了

		// Row 1 is the order 880012345602, the one whose external id is checked below.
		clickRow(list, 1);
		AccountingActivity accounting = follow(fanli, AccountingActivity.class);
		assertEquals("59.90", text(accounting, R.id.amount_expense));
		assertEquals("购物>购物其他", text(accounting, R.id.category));
		assertEquals("2024-05-18 10:02", text(accounting, R.id.expense_time));
		click(accounting, R.id.complete);
		returnResult(fanli, accounting);
		assertEquals(2, fanli.fanliList.size());
		assertTrue(AccountRecordDao.INSTANCE.getExternalIds(ExternalId.Type.TAOBAO)
				.contains(new ExternalId(ExternalId.Type.TAOBAO, "880012345602")));

		AddFanliActivity again = rebates(home);
		// A freshly opened list also shows two orders, so the stored external id keeps the
		// imported order out.
		assertEquals(2, again.fanliList.size());
	}
}
