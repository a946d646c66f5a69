/*
 * Tests a lottery product's detail screen. firstProduct opens the score-lottery list from its
 * tile, taps the first row and waits for that product's name. When the points are enough, buy
 * starts the confirm screen with the product and its cost. A product that costs more than the
 * balance shows the shortfall dialog and starts nothing. Signed out, buy shows the login popup.
 * The help button opens a page with the product's info.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

import org.junit.Test;

/** A lottery product's detail and "立即抽奖" after the balance check; its help page. */
public class ProductDetailsTest extends WalletTestCase {

	private static ProductDetailsActivity firstProduct() throws Exception {
		final ScoreLotteryActivity list = open(PingAnService.WLT_SCORE_LOTTERY);
		// A row can only be tapped once the list holds at least one product.
		waitUntil(() -> list.allList.size() > 0);
		ListView view = (ListView) list.findViewById(R.id.listView1);
		view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
		final ProductDetailsActivity detail = follow(list, ProductDetailsActivity.class);
		waitUntil(() -> "蓝牙耳机抽奖".equals(text(detail, R.id.productName)));
		return detail;
	}

	@Test
	public void enterTheDrawAfterTheBalanceCheck() throws Exception {
		setPoints("zhangsan", 1280);
		login("zhangsan");
		ProductDetailsActivity detail = firstProduct();
		assertEquals("80分", text(detail, R.id.costPointValue));

		click(detail, R.id.productDetailsBuy);
		// The balance check needs a backend reply, so the test waits for the next screen to be
		// started.
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		// The balance read is the 1280 points set before signing in.
		assertEquals(1280, detail.userBalance, 0);
		Intent confirm = shadowOf(detail).getNextStartedActivity();
		assertEquals(AffirmActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals(2, confirm.getIntExtra("type", 0));
		assertEquals("P001", confirm.getStringExtra("productId"));
		// The cost passed on is the 80 points shown on the detail screen.
		assertEquals(80, confirm.getDoubleExtra("score", 0), 0);
	}

	@Test
	public void balanceBelowTheCostShowsTheShortfallAndLoggedOutBuyAsksForLogin() throws Exception {
		setPoints("zhangsan", 1280);
		login("zhangsan");
		// Started directly with a product id rather than from the list, for a product that costs
		// more than the 1280 points held.
		final ProductDetailsActivity dear = start(ProductDetailsActivity.class,
				new Intent().putExtra("productId", "P032"));
		waitUntil(() -> "不粘锅抽奖".equals(text(dear, R.id.productName)));
		click(dear, R.id.productDetailsBuy);
		waitUntil(() -> dialogShowing("积分余额不足"));
		assertTrue(dialogMessage().startsWith("抱歉，您的积分余额不足。您当前的积分余额为1,280"));
		// Nothing is started: the shortfall stops the purchase.
		assertNull(shadowOf(dear).getNextStartedActivity());

		// Signed out, buy is refused at once with the login popup, with no reply to wait for.
		signOut();
		click(dear, R.id.productDetailsBuy);
		assertEquals(View.VISIBLE, dear.findViewById(R.id.pop_layout).getVisibility());
	}

	@Test
	public void helpShowsTheProductInfo() throws Exception {
		ProductDetailsActivity detail = firstProduct();
		click(detail, R.id.productDetailsHelp);
		HelpInfoActivity help = follow(detail, HelpInfoActivity.class);
		assertEquals("商品详情", text(help, R.id.tv_title));
		assertTrue(text(help, R.id.tv_helpinfo).contains("奖品：蓝牙耳机一台（件）。"));
		assertEquals(View.VISIBLE, help.findViewById(R.id.ll_normal_helpinfo).getVisibility());
	}
}
