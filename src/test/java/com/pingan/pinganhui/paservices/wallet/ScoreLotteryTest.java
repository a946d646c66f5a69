package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

import org.junit.Test;

/** The score-lottery product list from its tile, paged 15 at a time down to the last partial page. */
public class ScoreLotteryTest extends WalletTestCase {

	@Test
	public void listPagesToTheEnd() throws Exception {
		final ScoreLotteryActivity list = open(PingAnService.WLT_SCORE_LOTTERY);
		waitUntil(() -> list.allList.size() == 15);
		final ListView view = (ListView) list.findViewById(R.id.listView1);
		assertEquals("蓝牙耳机抽奖", list.allList.get(0).productname);
		assertEquals(15, view.getAdapter().getCount() - view.getFooterViewsCount());

		view.setSelection(view.getCount() - 1);
		waitAdvancing(() -> list.allList.size() >= 30);
		view.setSelection(view.getCount() - 1);
		waitAdvancing(() -> list.allList.size() == 32);
		assertEquals("不粘锅抽奖", list.allList.get(31).productname);
		assertEquals(3, list.pageNo);
		// a tap on the footer below the last product opens nothing
		view.performItemClick(view.getAdapter().getView(list.allList.size(), null, view), list.allList.size(), 0);
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
