/*
 * Checks two ways into in-app web pages from HomeActivity. The wealth navigation service's page
 * hands other links to WebViewActivity. The sites screen's rows each open WebViewActivity on a URL
 * from the backend. Each step follows the intent the previous screen started, so screens are built
 * in launch order.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

import org.junit.Test;

/** The wealth navigation page; the sites screen. */
public class SitesTest extends ShellTestCase {

	@Test
	public void wealthNavigationOpensOtherLinksInTheWebScreen() {
		HomeActivity home = start(HomeActivity.class);
		PingAnServiceManager.INSTANCE.startServiceActivity(home, PingAnService.LICAI_WEBS);
		WealthNavigationActivity wealth = follow(home, WealthNavigationActivity.class);
		WebView view = (WebView) wealth.findViewById(R.id.main_web_view);
		assertEquals(backend.url("url_wealth_navigation"), shadowOf(view).getLastLoadedUrl());

		String link = backend.url("url_licai_tool");
		// true means the navigation page does not load the link itself; it starts WebViewActivity
		// with it instead.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
		Intent next = shadowOf(wealth).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		// Started activities are only recorded, so the captured intent is started by hand; the
		// link must become the loaded URL.
		WebViewActivity web = start(WebViewActivity.class, next);
		assertEquals(link, shadowOf((WebView) web.findViewById(R.id.WebView_content)).getLastLoadedUrl());
	}

	@Test
	public void sitesOpenTheBankAndLifeInsurancePages() {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.naviPaSite);
		PinganSiteActivity sites = follow(home, PinganSiteActivity.class);

		click(sites, R.id.layout_site_yinhang);
		WebViewActivity bank = follow(sites, WebViewActivity.class);
		assertEquals(backend.url("url_pa_bank"),
				shadowOf((WebView) bank.findViewById(R.id.WebView_content)).getLastLoadedUrl());
		// The bank page's title comes from a string resource, not from the web page.
		assertEquals(bank.getString(R.string.pa_phonebank_activity_titile), text(bank, R.id.page_title));

		// The sites screen is still alive, so a second row click records a new intent for follow
		// to pick up.
		click(sites, R.id.layout_site_pinganhui);
		WebViewActivity life = follow(sites, WebViewActivity.class);
		assertEquals(backend.url("url_life_insurance"),
				shadowOf((WebView) life.findViewById(R.id.WebView_content)).getLastLoadedUrl());
	}
}
