/*
 * Checks the lottery web page opened from its service tile. The page's login link shows the login
 * popup while signed out. Once the member is signed in, the same link loads the backend login
 * address carrying the member's points and login id. Back asks before leaving, and confirming
 * loads the logout address and finishes the screen. A second test starts the legacy lottery screen
 * directly and checks the identity in its first loaded address.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The lottery-ticket web page with its login and logout; the legacy lottery screen opens. */
public class LotteryWebTest extends WalletTestCase {

	@Test
	public void loginLinkSignsTheMemberInAndBackLogsOut() throws Exception {
		LotteryActivity lottery = open(PingAnService.WLT_LOTTERY_TICKET);
		WebView web = (WebView) lottery.findViewById(R.id.wv_common);
		String home = backend.url("caipiao");
		assertEquals(home, shadowOf(web).getLastLoadedUrl());
		String page = fetch(home);
		String link = page.substring(page.indexOf("native://login"), page.indexOf('"', page.indexOf("native://login")));

		// the page's buy link, logged out: the login popup
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		assertEquals(View.VISIBLE, lottery.findViewById(R.id.pop_layout).getVisibility());

		setPoints("zhangsan", 1280);
		login("zhangsan");
		// Signed in, the same link becomes the backend login address with the 1280 points set just
		// before.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		String signedIn = shadowOf(web).getLastLoadedUrl();
		assertTrue(signedIn.startsWith(backend.url("caipiaoLogin") + "&availPoints=1280&loginId=zhangsan"));

		lottery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您确定要离开彩票页面？", dialogMessage());
		// The left button confirms leaving.
		ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
		assertEquals(backend.url("caipiaoLogout"), shadowOf(web).getLastLoadedUrl());
		assertTrue(lottery.isFinishing());
	}

	@Test
	public void legacyScreenOpensWithTheMembersIdentity() throws Exception {
		login("zhangsan");
		final LotteryTicketActivity legacy = start(LotteryTicketActivity.class, new android.content.Intent());
		final WebView web = (WebView) legacy.findViewById(R.id.wv_common);
		// The legacy screen loads its address later, so the test waits for a first load before
		// reading it.
		waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.startsWith(backend.url("lotteryTicket") + "?uid=U100000001&account=13800138000"));
	}
}
