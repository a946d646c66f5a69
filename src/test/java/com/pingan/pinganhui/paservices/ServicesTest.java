/*
 * Exercises the service screens against the backend's recorded calls and its JSON data. It covers
 * which category panel is open and which tiles a grid shows. It also covers what opening, adding
 * or removing a service sends and stores, and what the life-insurance pages and the points request
 * do. Tiles are found by walking the view tree for ServiceItemView nodes and matching title text
 * against each service's title resource. Tests that change a user's saved services edit the shared
 * core JSON and remove that user's entry at the end.
 */
package com.pingan.pinganhui.paservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.OnekeyReportCaseActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.SplashActivity;
import com.pingan.pinganhui.paservices.licai.LicaiProductActivity;
import com.pingan.pinganhui.paservices.shouxian.ShouxianItemActivity;
import com.pingan.pinganhui.util.WLTTools;
import com.pingan.pinganhui.view.ServiceAddView;
import com.pingan.pinganhui.view.ServiceItemView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/** Service categories, opening services, my services (grid, add, sync, counts), service pages, points. */
public class ServicesTest extends ServicesTestCase {

	/**
	 * Edits made through this object are what the backend later answers with, as
	 * myServicesComeFromTheServerAtStart relies on.
	 */
	private static JsonObject core() {
		return backend.data.get("core").getAsJsonObject();
	}

	/** The tiles (service icons) under a view, by their titles. */
	private static List<View> tiles(View root, List<String> titles) {
		// Icons and titles are appended in the same traversal order, so index i of one matches
		// index i of the other; a ServiceItemView is not searched further.
		List<View> found = new ArrayList<View>();
		if (root instanceof ServiceItemView) {
			titles.add(((TextView) root.findViewById(R.id.service_item_title)).getText().toString());
			found.add(root.findViewById(R.id.service_icon));
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(tiles(((ViewGroup) root).getChildAt(i), titles));
			}
		}
		return found;
	}

	private static View tile(View root, PingAnService service) {
		List<String> titles = new ArrayList<String>();
		List<View> icons = tiles(root, titles);
		// indexOf picks the first tile with that title; a service not shown gives null rather than
		// an exception.
		int i = titles.indexOf(root.getContext().getString(service.getTitleTextId()));
		return i < 0 ? null : icons.get(i);
	}

	/** The services shown (without the grid's "more" cell). */
	private static List<String> titles(View root) {
		List<String> titles = new ArrayList<String>();
		tiles(root, titles);
		// remove(Object) drops only the first "more" title; the more cell is the grid's last tile,
		// as the add test relies on.
		titles.remove(root.getContext().getString(R.string.service_text_more));
		return titles;
	}

	private static String title(PingAnService service) {
		return RuntimeEnvironment.getApplication().getString(service.getTitleTextId());
	}

	@Test
	public void categoriesOpenOneAtATime() {
		PinganServiceActivity a = start(PinganServiceActivity.class);
		assertFalse(visible(a, R.id.ll_service_container_2));

		// Opening a category closes the one already open, and tapping the open one again closes
		// it.
		click(a, R.id.iv_service_2);
		assertTrue(visible(a, R.id.ll_service_container_2));
		assertTrue(titles(a.findViewById(R.id.ll_service_container_2)).contains(title(PingAnService.LIFE_NEWS)));

		click(a, R.id.iv_service_5);
		assertTrue(visible(a, R.id.ll_service_container_5));
		assertFalse(visible(a, R.id.ll_service_container_2));

		click(a, R.id.iv_service_5);
		assertFalse(visible(a, R.id.ll_service_container_5));
	}

	@Test
	public void tileOpensServiceAndReportsItsUse() throws Exception {
		login("zhangsan");
		PinganServiceActivity a = start(PinganServiceActivity.class);
		click(a, R.id.iv_service_5);
		// Captured before the click so waitUntil can tell a new count call from an earlier one by
		// identity.
		Backend.Call before = backend.lastCall("pinganhui_count_service");
		tile(a.findViewById(R.id.ll_service_container_5), PingAnService.LICAI_PRODUCT).performClick();

		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(LicaiProductActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("LICAI_PRODUCT", started.getStringExtra(PingAnService.EXTRA_SERVICE_TYPE));
		final android.content.SharedPreferences counts = a.getSharedPreferences(
				"com.pingan.pinganhui.paservices.PingAnServiceManager", Context.MODE_PRIVATE);
		// Waits for both the report and the reset of the stored count: one tap is sent as num "1",
		// and the local count for LICAI_PRODUCT then reads 0.
		waitUntil(() -> backend.lastCall("pinganhui_count_service") != before
				&& counts.getInt("LICAI_PRODUCT", -1) == 0);
		Backend.Call call = backend.lastCall("pinganhui_count_service");
		// LICAI_PRODUCT is expected to report as mid "501", and the uid is the one expected for
		// the user logged in above.
		assertEquals("501", call.param("mid"));
		assertEquals("1", call.param("num"));
		assertEquals("100000001", call.param("uid"));
	}

	@Test
	public void serviceThatNeedsLoginAsksForItFirst() {
		PinganServiceActivity a = start(PinganServiceActivity.class);
		click(a, R.id.iv_service_1);
		tile(a.findViewById(R.id.ll_service_container_1), PingAnService.WLT_FILL_CALLS).performClick();

		// A service needing login starts nothing; the login popup shows instead.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(visible(a, R.id.pop_layout));
	}

	@Test
	public void longPressThenTapDeletesAService() throws Exception {
		String uid = login("zhangsan");
		HomeActivity home = start(HomeActivity.class);
		View grid = home.findViewById(R.id.home_service_items);
		// The "more" cell is excluded, so 8 counts only services.
		assertEquals(8, titles(grid).size());

		// a long press puts the grid in delete mode: the first four keep no delete badge
		View licai = tile(grid, PingAnService.LICAI_PRODUCT);
		assertTrue(licai.performLongClick());
		// The delete badge sits on the tile's parent, not on the icon view returned by tile.
		assertEquals(View.VISIBLE, ((View) licai.getParent()).findViewById(R.id.delete_badge).getVisibility());
		View kefujie = tile(grid, PingAnService.OTHER_KEFUJIE);
		assertEquals(View.GONE, ((View) kefujie.getParent()).findViewById(R.id.delete_badge).getVisibility());
		// In delete mode a tap removes the service instead of opening it.
		licai.performClick();

		// Removal is checked in the grid, in the call sent, in the backend's stored list and in
		// the manager.
		waitUntil(() -> !titles(grid).contains(title(PingAnService.LICAI_PRODUCT)));
		assertEquals("501", backend.lastCall("pinganhui_remove_service").param("mid"));
		assertFalse(core().getAsJsonObject("myServices").getAsJsonArray(uid).contains(new com.google.gson.JsonPrimitive("501")));
		assertFalse(PingAnServiceManager.INSTANCE.isMyService(home, PingAnService.LICAI_PRODUCT));
		core().getAsJsonObject("myServices").remove(uid);
	}

	@Test
	public void addTwoServicesAndSeeThemOnTheHomeGrid() throws Exception {
		String uid = login("lisi");
		HomeActivity home = start(HomeActivity.class);
		View grid = home.findViewById(R.id.home_service_items);
		List<String> before = titles(grid);
		// the "more" cell opens the add screen
		List<View> icons = tiles(grid, new ArrayList<String>());
		// The last icon is the "more" cell.
		icons.get(icons.size() - 1).performClick();
		PinganServiceAddActivity add = follow(home, PinganServiceAddActivity.class);

		ListView list = (ListView) add.findViewById(R.id.lv_services);
		// populateItems makes the ListView create its rows, so getChildAt can reach them.
		shadowOf(list).populateItems();
		// rows: wallet header, then the wallet services not yet added
		assertEquals(add.getString(R.string.pinganfuwu_wallet),
				((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
		list.getChildAt(1).findViewById(R.id.check_box).performClick();
		list.getChildAt(2).findViewById(R.id.check_box).performClick();
		click(add, R.id.title_set_lyt);

		waitUntil(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// The checked services go as one JSON array string, in row order; the two rows are
		// expected to be WLT_FILL_CALLS and WLT_SCORE_LOTTERY.
		assertEquals("[\"101\",\"102\"]", backend.lastCall("pinganhui_add_service").param("mid"));
		// The add screen's result is delivered by hand; idling the looper lets home rebuild the
		// grid before it is read.
		shadowOf(home).receiveResult(new Intent(home, PinganServiceAddActivity.class), Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		List<String> after = titles(grid);
		assertEquals(before.size() + 2, after.size());
		assertTrue(after.contains(title(PingAnService.WLT_FILL_CALLS)));
		assertTrue(after.contains(title(PingAnService.WLT_SCORE_LOTTERY)));
		core().getAsJsonObject("myServices").remove(uid);
	}

	@Test
	public void addTheServiceFromItsOwnPage() throws Exception {
		String uid = login("lisi");
		ShouxianItemActivity page = open(start(PinganServiceActivity.class), PingAnService.LIFE_NEWS);
		WebView webView = (WebView) page.findViewById(R.id.webview);
		String url = shadowOf(webView).getLastLoadedUrl();
		assertEquals(backend.url("url_sx_news"), url);
		// The page start is raised by hand so the page decides on showing the add bar.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
		ServiceAddView addView = (ServiceAddView) page.findViewById(R.id.serviceAddView);
		assertEquals(View.VISIBLE, addView.getVisibility());

		page.findViewById(R.id.service_add_icon).performClick();
		// Lets delayed work from the icon tap run before the title is tapped.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		page.findViewById(R.id.service_add_title).performClick();

		waitUntil(() -> addView.getVisibility() == View.GONE);
		// LIFE_NEWS is expected to be sent as mid "305".
		assertEquals("[\"305\"]", backend.lastCall("pinganhui_add_service").param("mid"));
		assertTrue(PingAnServiceManager.INSTANCE.isMyService(page, PingAnService.LIFE_NEWS));
		// opened again, the page no longer offers it
		ShouxianItemActivity again = open(page, PingAnService.LIFE_NEWS);
		WebView webView2 = (WebView) again.findViewById(R.id.webview);
		shadowOf(webView2).getWebViewClient().onPageStarted(webView2, url, null);
		assertEquals(View.GONE, again.findViewById(R.id.serviceAddView).getVisibility());
		core().getAsJsonObject("myServices").remove(uid);
	}

	@Test
	public void addingWhileLoggedOutAsksForLoginAndSendsNothing() {
		ShouxianItemActivity page = open(start(PinganServiceActivity.class), PingAnService.LIFE_WIKI);
		WebView webView = (WebView) page.findViewById(R.id.webview);
		shadowOf(webView).getWebViewClient().onPageStarted(webView, backend.url("url_sx_wiki"), null);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, backend.url("url_sx_wiki"));
		page.findViewById(R.id.service_add_icon).performClick();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		// A call count is taken before the tap and compared after it, which proves no add request
		// went out.
		int calls = callsTo("pinganhui_add_service");
		page.findViewById(R.id.service_add_title).performClick();

		assertTrue(visible(page, R.id.pop_layout));
		assertEquals(calls, callsTo("pinganhui_add_service"));
		// no request, so no loading popup waiting for a reply
		View loading = (View) page.getWindow().getDecorView().findViewById(R.id.loadingImageView).getParent();
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.serviceAddView).getVisibility());
	}

	@Test
	public void myServicesComeFromTheServerAtStart() throws Exception {
		String uid = login("lisi");
		JsonArray mine = new JsonArray();
		mine.add("501");
		mine.add("305");
		mine.add("999");
		// "999" matches no service, so the expected list drops it and keeps the server's order of
		// the rest.
		core().getAsJsonObject("myServices").add(uid, mine);
		start(SplashActivity.class);

		waitUntil(() -> PingAnServiceManager.INSTANCE.getMyPingAnServices(RuntimeEnvironment.getApplication())
				.equals(Arrays.asList(PingAnService.LICAI_PRODUCT, PingAnService.LIFE_NEWS)));
		// kept: a new process reads the same list
		PingAnServiceManager.INSTANCE.myPingAnServices = null;
		assertEquals(Arrays.asList(PingAnService.LICAI_PRODUCT, PingAnService.LIFE_NEWS),
				PingAnServiceManager.INSTANCE.getMyPingAnServices(RuntimeEnvironment.getApplication()));
		core().getAsJsonObject("myServices").remove(uid);
	}

	@Test
	public void lifeInsurancePageLoadsDialsFailsRetriesAndCloses() throws Exception {
		ShouxianItemActivity page = open(start(PinganServiceActivity.class), PingAnService.LIFE_POLICY_CHECK);
		WebView webView = (WebView) page.findViewById(R.id.webview);
		assertEquals(backend.url("url_sx_policycheck"), shadowOf(webView).getLastLoadedUrl());
		assertNotNull(shadowOf(webView).getJavascriptInterface("shouxian"));

		// the policy page calls window.sxcallphone.callPhone('95511'); a WebView offers only @JavascriptInterface methods
		Object bridge = shadowOf(webView).getJavascriptInterface("sxcallphone");
		Method callPhone = bridge.getClass().getMethod("callPhone", String.class);
		assertTrue(callPhone.isAnnotationPresent(JavascriptInterface.class));
		// setAccessible lets reflection call the method even when the bridge's class is not
		// public.
		callPhone.setAccessible(true);
		callPhone.invoke(bridge, "95511");
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:95511", dial.getDataString());
		WebViewClient client = shadowOf(webView).getWebViewClient();

		// An error hides the WebView and shows the error layout until retry.
		client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", backend.url("url_sx_policycheck"));
		assertTrue(visible(page, R.id.errorLayout));
		assertEquals(View.GONE, webView.getVisibility());
		click(page, R.id.retryButton);
		assertFalse(visible(page, R.id.errorLayout));
		assertEquals(View.VISIBLE, webView.getVisibility());

		// a link back to the life-insurance home closes the page
		client.onPageStarted(webView, backend.url("url_sx_host"), null);
		assertTrue(page.isFinishing());
	}

	@Test
	public void oneKeyReportDials95511() {
		OnekeyReportCaseActivity report = open(start(PinganServiceActivity.class), PingAnService.AUTO_REPORT);
		click(report, R.id.tv_95511);
		Intent call = shadowOf(report).getNextStartedActivity();
		// This page calls directly (ACTION_CALL), unlike the policy page, which only dials.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:95511", call.getDataString());
	}

	@Test
	public void temporaryMemberGetsItsPointsOnce() throws Exception {
		String uid = login("lisi");
		// Stops any points thread before the splash start, and again before the direct request
		// below.
		WLTTools.exitAddScoreThread();
		start(SplashActivity.class);

		final android.content.SharedPreferences scored = RuntimeEnvironment.getApplication()
				.getSharedPreferences(WLTTools.class.getCanonicalName(), Context.MODE_PRIVATE);
		// The "already scored" mark is a boolean keyed by uid in the WLTTools preferences.
		waitUntil(() -> scored.getBoolean(uid, false));
		assertTrue(core().getAsJsonObject("tempUserScore").getAsJsonObject("scored").has(uid));
		// marked: the next start asks no more
		int calls = backend.calls.size();
		WLTTools.exitAddScoreThread();
		WLTTools.requestForAddScore(RuntimeEnvironment.getApplication(), uid);
		// The fixed wait bounds the check to requests that arrive within 200 ms.
		Thread.sleep(200);
		List<Backend.Call> later;
		// The copy is made under the backend's lock, as request threads may still be appending
		// calls.
		synchronized (backend) {
			later = new ArrayList<Backend.Call>(backend.calls.subList(calls, backend.calls.size()));
		}
		for (Backend.Call c : later) {
			// No call with act "temp" may follow once the user is marked.
			assertFalse("temp".equals(c.param("act")));
		}
	}
}
