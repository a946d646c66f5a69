package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** In-app web pages: a service's page, the error page and bar; the URL rules. */
public class WebViewTest extends ShellTestCase {

	private static WebView webView(WebViewActivity a) {
		return (WebView) a.findViewById(R.id.WebView_content);
	}

	private static WebViewActivity page(int type, String url, int subType) {
		return start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("type", type).putExtra("url", url).putExtra("subType", subType).putExtra("title", "活动"));
	}

	/** The page asks to open a link, as the web view does when the user taps it. */
	private static boolean tapLink(WebViewActivity a, String url) {
		WebViewClient client = shadowOf(webView(a)).getWebViewClient();
		return client.shouldOverrideUrlLoading(webView(a), url);
	}

	@Test
	public void servicePageLoadsWithItsErrorPageAndBar() {
		HomeActivity home = start(HomeActivity.class);
		PingAnServiceManager.INSTANCE.startServiceActivity(home, PingAnService.LICAI_TOOL);
		WebViewActivity web = follow(home, WebViewActivity.class);
		assertEquals(backend.url("url_licai_tool"), shadowOf(webView(web)).getLastLoadedUrl());
		assertEquals(web.getString(PingAnService.LICAI_TOOL.getTitleTextId()), text(web, R.id.page_title));

		shadowOf(webView(web)).getWebViewClient().onReceivedError(webView(web), -2, "offline",
				backend.url("url_licai_tool"));
		assertTrue(visible(web, R.id.My_LinearLayout_err));
		click(web, R.id.my_btn_reconnet_err);
		assertFalse(visible(web, R.id.My_LinearLayout_err));
		assertTrue(visible(web, R.id.WebView_content));

		click(web, R.id.myHome);
		assertTrue(web.isFinishing());
	}

	@Test
	public void urlRules() {
		// the life-insurance page closes when it links back to the insurer's own host
		WebViewActivity life = page(8, null, -1);
		assertEquals(backend.url("url_life_insurance"), shadowOf(webView(life)).getLastLoadedUrl());
		assertTrue(tapLink(life, backend.url("url_sx_host") + "/index.html"));
		assertTrue(life.isFinishing());

		// a link page: style=XY switches the header (X) and the bottom bar (Y); the goback scheme closes it
		WebViewActivity web = page(3, backend.url("url_card_account"), -1);
		assertFalse(tapLink(web, backend.url("url_card_already") + "?a=1&style=00"));
		assertFalse(visible(web, R.id.page_header));
		assertFalse(visible(web, R.id.btnBottom));
		assertFalse(tapLink(web, backend.url("url_card_already") + "?style=11"));
		assertTrue(visible(web, R.id.page_header));
		assertTrue(visible(web, R.id.btnBottom));
		// the 2013 festival pages are loaded again marked as opened from the app
		String kfj = "http://m.insurer.example/c2/shouxian/huodong/kfj2013/index.shtml?from=list";
		assertTrue(tapLink(web, kfj));
		assertEquals(kfj + "&kfjapp=a", shadowOf(webView(web)).getLastLoadedUrl());
		assertFalse(web.isFinishing());
		tapLink(web, "pinganhui://goback");
		assertTrue(web.isFinishing());

		// a festival activity page other than the first closes on a link to the first
		WebViewActivity second = page(9, backend.url("customer_service_festival_activity_2"), 2);
		assertTrue(tapLink(second, backend.url("customer_service_festival_activity_1")));
		assertTrue(second.isFinishing());
	}
}
