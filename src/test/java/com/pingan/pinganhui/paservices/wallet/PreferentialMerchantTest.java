/*
 * Tests the merchant list, its detail screen, and the other-stores and nearby lists against the
 * test backend, with the phone given a fixed GPS fix before each test. openList waits for the
 * first load. row builds a list row through the adapter to read its texts, and pick opens a filter
 * and taps one of its entries. Paging is driven by selecting the last row. scrollToEndAnswered
 * swaps the merchants route for a fixed reply during one such scroll and restores the real handler
 * even if the wait fails. The nearby tests check that a failed or empty page keeps the list and
 * that a later scroll still loads the page.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Preferential merchants near the user, search, filters and paging; detail; other stores and nearby merchants. */
public class PreferentialMerchantTest extends WalletTestCase {

	/** The phone is in Futian, Shenzhen. */
	@Before
	public void locate() {
		Application app = RuntimeEnvironment.getApplication();
		// Grants both location permissions and enables GPS so the fix set below can be handed out.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.5431);
		here.setLongitude(114.0579);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	private static PreferentialMerchantActivity openList() throws Exception {
		final PreferentialMerchantActivity list = open(PingAnService.WLT_PREFERENTIAL_MERCHANT);
		// firstLoad turns false once the first page has been handled, so callers get a filled
		// list.
		waitUntil(() -> !list.firstLoad);
		return list;
	}

	private static String row(PreferentialMerchantActivity list, int position, int id) {
		ListView view = (ListView) list.findViewById(R.id.merchant_list);
		// Builds a row from the adapter with no view to reuse, so its texts can be read without
		// laying out the list.
		View row = view.getAdapter().getView(position, null, view);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void pick(PreferentialMerchantActivity list, int filterButton, int position) {
		click(list, filterButton);
		ListView filters = (ListView) list.findViewById(R.id.filter_list);
		// Taps the entry at the given position, passing the position as its id as well.
		filters.performItemClick(filters.getAdapter().getView(position, null, filters), position, position);
	}

	@Test
	public void nearestFirstThenNextPageAndSearch() throws Exception {
		final PreferentialMerchantActivity list = openList();
		assertEquals(15, list.merchantBean.merchantList.size());
		assertEquals("星光影城(福田店)", row(list, 0, R.id.name));
		// Nearest first: the top row is the merchant closest to the fix, 219 m away.
		assertEquals("219.0m", row(list, 0, R.id.distance));
		assertEquals("深圳", list.cityLabel.getText().toString());

		// scrolled to the bottom: page 2 of Shenzhen
		ListView view = (ListView) list.findViewById(R.id.merchant_list);
		// Selecting the last row asks for page 2, which brings 3 more: 15 + 3 = 18.
		view.setSelection(view.getCount() - 1);
		waitAdvancing(() -> list.merchantBean.merchantList.size() == 18);
		assertEquals("2", backend.lastCall("merchant_url").param("page"));

		click(list, R.id.top_left_btn);
		((EditText) list.findViewById(R.id.search_input)).setText("咖啡");
		click(list, R.id.search_btn);
		// The search replaces the 18 loaded merchants with the 2 matches instead of adding to
		// them.
		waitUntil(() -> list.merchantBean.merchantList.size() == 2);
		assertEquals("海岸咖啡(会展中心店)", list.merchantBean.merchantList.get(0).merchantName);
		assertEquals("海岸咖啡(科技园店)", list.merchantBean.merchantList.get(1).merchantName);
	}

	@Test
	public void filtersByClassThenCity() throws Exception {
		final PreferentialMerchantActivity list = openList();
		// Entry 1 of the class filter leaves 9 merchants.
		pick(list, R.id.class_layout, 1);
		waitUntil(() -> list.merchantBean.merchantList.size() == 9);
		assertEquals("餐饮美食", list.classLabel.getText().toString());

		// Entry 1 of the city filter narrows the list to 2 merchants in that city.
		pick(list, R.id.city_layout, 1);
		waitUntil(() -> list.merchantBean.merchantList.size() == 2);
		assertEquals("广州", list.cityLabel.getText().toString());
		assertEquals("好味来茶餐厅(天河店)", list.merchantBean.merchantList.get(0).merchantName);
		// not the city the phone is in: no distance filter
		assertFalse(list.findViewById(R.id.btn_distance).isClickable());
	}

	@Test
	public void detailCallsAndOpensOtherStores() throws Exception {
		PreferentialMerchantActivity list = openList();
		ListView view = (ListView) list.findViewById(R.id.merchant_list);
		// Tapping row 0 opens the detail of the nearest merchant.
		view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
		final PreferentialMerchantDetailActivity detail = follow(list, PreferentialMerchantDetailActivity.class);
		waitUntil(() -> detail.detailBean != null && "星光影城(福田店)".equals(text(detail, R.id.name)));
		assertEquals("深圳市福田区深南中路3018号", text(detail, R.id.address));
		assertEquals("0755-83001007", text(detail, R.id.phone));

		// The phone row starts a dial intent, not a call, with a tel: URI of the shown number.
		click(detail, R.id.contactPhoneLayout);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755-83001007", dial.getData().toString());

		click(detail, R.id.contactShopLayout);
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.pingan.pinganhui.MyMapActivity", map.getComponent().getClassName());
		// Only the longitude of the map intent is checked, to within 1e-9.
		assertEquals(114.056, map.getDoubleExtra("longitude", 0), 1e-9);
		assertEquals("星光影城(福田店)", map.getStringExtra("storeName"));

		click(detail, R.id.otherShopLayout);
		final OtherPreferentialMerchantsActivity others = follow(detail, OtherPreferentialMerchantsActivity.class);
		// Exactly one other store is listed for this merchant.
		waitUntil(() -> others.merchants.size() == 1);
		assertEquals("星光影城(宝安店)", others.merchants.get(0).merchantName);
		assertEquals("其他门店", text(others, R.id.tvTitle));
	}

	/** The first merchant's nearby merchants, their first page shown. */
	private static OtherPreferentialMerchantsActivity nearby() throws Exception {
		PreferentialMerchantActivity list = openList();
		ListView view = (ListView) list.findViewById(R.id.merchant_list);
		view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
		final PreferentialMerchantDetailActivity detail = follow(list, PreferentialMerchantDetailActivity.class);
		waitUntil(() -> detail.detailBean != null);

		// The nearby row opens the same list screen as other stores, but titled for nearby
		// merchants.
		click(detail, R.id.arroundShopLayout);
		final OtherPreferentialMerchantsActivity nearby = follow(detail, OtherPreferentialMerchantsActivity.class);
		// The first page of nearby merchants holds 15.
		waitUntil(() -> nearby.merchants.size() == 15);
		return nearby;
	}

	@Test
	public void nearbyMerchantsPageByDistance() throws Exception {
		final OtherPreferentialMerchantsActivity nearby = nearby();
		assertEquals("周边商户", text(nearby, R.id.tvTitle));
		assertEquals("丽人美发沙龙", nearby.merchants.get(0).merchantName);
		// The first distance is below the fifteenth, so the page is sorted by ascending distance
		// at least at its two ends.
		assertTrue(Double.parseDouble(nearby.merchants.get(0).distance) < Double.parseDouble(nearby.merchants.get(14).distance));

		ListView nearbyList = (ListView) nearby.findViewById(R.id.listView);
		nearbyList.setSelection(nearbyList.getCount() - 1);
		// The second page adds 7 to the first 15, giving 22.
		waitAdvancing(() -> nearby.merchants.size() == 22);
		assertEquals("静安影城", nearby.merchants.get(20).merchantName);
	}

	/** Scrolls the list to its end while the merchants' address answers with the given text, until the condition holds. */
	private static void scrollToEndAnswered(ListView list, String reply, Callable<Boolean> until) throws Exception {
		// Keeps the current handler so the finally block can restore it for later loads and tests.
		Backend.Handler merchants = backend.handler("merchant_url");
		backend.route("merchant_url", c -> Backend.Reply.text("application/json", reply));
		try {
			// Selecting the last row starts the next-page request, which gets the fixed reply.
			list.setSelection(list.getCount() - 1);
			waitUntil(until);
		} finally {
			backend.route("merchant_url", merchants);
		}
	}

	@Test
	public void nearbyPageThatFailsLoadsWhenScrolledToAgain() throws Exception {
		final OtherPreferentialMerchantsActivity nearby = nearby();
		ListView list = (ListView) nearby.findViewById(R.id.listView);
		// A lone brace is not valid JSON, so the page load fails and the network-error dialog
		// shows.
		scrollToEndAnswered(list, "{", () -> dialogShowing("网络错误"));
		// a request the list sent on its own while the page still failed is answered first
		waitUntil(() -> nearby.canLoadMore);
		// Moves to the top first so that selecting the last row again is a new scroll to the end.
		list.setSelection(0);
		list.setSelection(list.getCount() - 1);
		// With the real handler back, page 2 loads: 15 + 7 = 22.
		waitAdvancing(() -> nearby.merchants.size() == 22);
	}

	@Test
	public void nearbyPageWithoutMerchantsKeepsTheListShown() throws Exception {
		final OtherPreferentialMerchantsActivity nearby = nearby();
		ListView list = (ListView) nearby.findViewById(R.id.listView);
		// the second page is answered with a failure status, so it brings no merchants
		int asked = callsTo("merchant_url", "page", "2");
		scrollToEndAnswered(list, "{\"statusCode\":\"2001\"}",
				() -> callsTo("merchant_url", "page", "2") > asked && nearby.canLoadMore);
		// The failure-status reply leaves the list visible, still holding its first 15 merchants.
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(15, nearby.merchants.size());
	}
}
