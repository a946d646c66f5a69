package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

import org.junit.Test;

/** W4: the score-lottery product list from its tile, paged 15 at a time down to the last partial page. */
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
	}
}
