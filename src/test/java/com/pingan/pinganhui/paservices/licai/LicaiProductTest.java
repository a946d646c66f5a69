/*
 * Drives the product screens as a user would, through Robolectric. openList opens the product
 * service from the services screen, idles the main looper past the screen's half-second delayed
 * request and waits until rows are bound. Each test then reads the shown product ids from the list
 * adapter with shownIds and compares them to an expected order built with ids. The followed
 * products in LicaiUtils.instance are shared across tests, so followNothing empties them before
 * each one. Every later screen is reached with follow from the screen that started it, so each
 * step needs the one before it to have launched that screen.
 */
package com.pingan.pinganhui.paservices.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PinganServiceActivity;
import com.pingan.pinganhui.paservices.ServicesTestCase;
import com.pingan.pinganhui.util.LicaiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The product list (cache, server, filters, sorting), product detail, followed products, calculator. */
public class LicaiProductTest extends ServicesTestCase {

	/**
	 * Followed products outlive a single test, so without this the isFocus checks and the count of
	 * two in followedProductsListedAndDeleted would depend on which tests ran earlier.
	 */
	@Before
	public void followNothing() {
		List<ProductBean> followed = LicaiUtils.instance.getFocusedProducts();
		if (followed != null) {
			// The null check covers a store with nothing followed yet; removal is given a new
			// ArrayList of the same items rather than the list just read.
			LicaiUtils.instance.removeFocusedProducts(new ArrayList<ProductBean>(followed));
		}
	}

	/** The product list as the service tile opens it, once the server's list is shown. */
	private static LicaiProductActivity openList() throws Exception {
		// open starts the service from the given screen, as its tile does, and returns the screen
		// that start launched, cast here to LicaiProductActivity.
		LicaiProductActivity a = open(start(PinganServiceActivity.class), PingAnService.LICAI_PRODUCT);
		// the screen asks for the list half a second after it is shown
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Both conditions are needed: productListBeans is set once a reply arrives, and a non-zero
		// adapter count shows the rows are bound, so no test reads an empty list.
		waitUntil(() -> a.productListBeans != null && a.productListView.getAdapter().getCount() > 0);
		return a;
	}

	/**
	 * Reads items through the adapter rather than through child views, so every row counts,
	 * including rows that are not laid out.
	 */
	private static List<Integer> shownIds(LicaiProductActivity a) {
		List<Integer> ids = new ArrayList<Integer>();
		ListAdapter adapter = a.productListView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			ids.add(((ProductBean) adapter.getItem(i)).productId);
		}
		return ids;
	}

	/**
	 * Boxes the ids into a List so assertEquals can compare it with shownIds by list equality,
	 * order included.
	 */
	private static List<Integer> ids(int... ids) {
		List<Integer> list = new ArrayList<Integer>();
		for (int id : ids) {
			list.add(id);
		}
		return list;
	}

	@Test
	public void listFromServerThenFromCacheWhenOffline() throws Exception {
		LicaiProductActivity a = openList();
		// on sale, highest expected rate first
		assertEquals(ids(3103, 3101, 3102, 3104), shownIds(a));
		// The title names the bucket shown when the screen opens.
		assertEquals("在售产品", text(a, R.id.layout_clicktiltle_root_tiltle));
		// The JSON body of the last call to the product URL carries the request type, which shows
		// the first list came from the server.
		assertEquals("RequestProductList", new org.json.JSONObject(backend.lastCall("licai_product_url").bodyText())
				.getString("biztype"));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the device looks offline, so the second opening has to fall back
		// on what the first one stored; the same four ids in the same order show the cache keeps
		// the sorted list.
		shadowOf(cm).setActiveNetworkInfo(null);
		LicaiProductActivity offline = open(a, PingAnService.LICAI_PRODUCT);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Only productListBeans is awaited here, because no server reply is expected while
		// offline.
		waitUntil(() -> offline.productListBeans != null);
		assertEquals(ids(3103, 3101, 3102, 3104), shownIds(offline));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void filterPicksTheBucket() throws Exception {
		LicaiProductActivity a = openList();
		// The title's edit button opens the filter popup; populateItems then creates child views
		// so getChildAt returns a row rather than null.
		click(a, R.id.layout_title_edit);
		assertTrue(a.popupWindow.isShowing());
		ListView filters = a.list;
		shadowOf(filters).populateItems();
		// 保本产品: the capital-protected ones, re-sorted by rate
		filters.performItemClick(filters.getChildAt(2), 2, 2);
		ShadowLooper.idleMainLooper();
		assertEquals("保本产品", text(a, R.id.layout_clicktiltle_root_tiltle));
		assertFalse(a.popupWindow.isShowing());
		// 3105 and 3106 appear here but not in the on-sale list, so this bucket is not a subset of
		// that one.
		assertEquals(ids(3105, 3101, 3106, 3102, 3104), shownIds(a));

		// Position 1 picks the pre-sale bucket; the popup list stays usable after the first choice
		// closed the popup.
		filters.performItemClick(filters.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper();
		assertEquals("预售产品", text(a, R.id.layout_clicktiltle_root_tiltle));
		assertEquals(ids(3105, 3106), shownIds(a));
	}

	@Test
	public void sortByPeriodThenByRate() throws Exception {
		LicaiProductActivity a = openList();
		// A first click on the period header gives one order and a second click gives its exact
		// reverse (3102, 3101, 3103, 3104 and then 3104, 3103, 3101, 3102).
		click(a, R.id.layout_level_period);
		assertEquals(ids(3102, 3101, 3103, 3104), shownIds(a));
		click(a, R.id.layout_level_period);
		assertEquals(ids(3104, 3103, 3101, 3102), shownIds(a));
		// Sorting by income brings back the rate order the list opened with, and only the rate
		// arrow stays visible.
		click(a, R.id.layout_level_income);
		assertEquals(ids(3103, 3101, 3102, 3104), shownIds(a));
		assertTrue(visible(a, R.id.descending_arrows_rate));
		assertFalse(visible(a, R.id.descending_arrows_period));
	}

	/** The detail of the shown row, as tapping it opens it. */
	private static LicaiProductDetailActivity openDetail(LicaiProductActivity list, int row) {
		// The position doubles as the row id and no child view is passed; follow then picks up the
		// detail screen that the tap started.
		list.productListView.performItemClick(null, row, row);
		return follow(list, LicaiProductDetailActivity.class);
	}

	@Test
	public void detailFollowsAndOpensMapAndCalculator() throws Exception {
		LicaiProductActivity list = openList();
		// In the default rate order row 1 holds 3101, so the detail shows that product's name and
		// its 4.80% rate.
		LicaiProductDetailActivity detail = openDetail(list, 1);
		assertEquals("中国银行  稳健收益1号（91天）", text(detail, R.id.product_detail_layout_name));
		assertEquals("4.80%", text(detail, R.id.product_detail_layout_rate_value));

		// The focus button toggles: the first click follows 3101 and the second unfollows it, both
		// read back from LicaiUtils.
		click(detail, R.id.product_detail_layout_focus);
		assertTrue(LicaiUtils.instance.isFocus(3101));
		click(detail, R.id.product_detail_layout_focus);
		assertFalse(LicaiUtils.instance.isFocus(3101));

		// the bank's hotline, after confirming
		click(detail, R.id.product_detail_layout_call_icon);
		// The hotline is dialled only after the dialog's left button is pressed, so the next
		// started activity carries the tel: URI.
		ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
		assertEquals("tel:95566", shadowOf(detail).getNextStartedActivity().getDataString());

		// The map screen gets the bank's name and phone as extras, not the product.
		click(detail, R.id.product_detail_layout_map_icon);
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("中国银行", map.getStringExtra("bankName"));
		assertEquals("95566", map.getStringExtra("bankPhone"));

		// The calculator opens with the product's rate (4.80) and period (91 days), and the amount
		// field starts at 50000.
		click(detail, R.id.product_detail_layout_computer);
		ComputerActivity computer = follow(detail, ComputerActivity.class);
		assertEquals("50000", text(computer, R.id.moneyInvestedEdt));
		assertEquals("4.80", text(computer, R.id.indicatedYieldEdt));
		assertEquals("91", text(computer, R.id.daysInvestedEdt));
	}

	@Test
	public void followedProductsListedAndDeleted() throws Exception {
		LicaiProductActivity list = openList();
		// Rows 0 and 1 in rate order are 3103 and 3101, which is why deleting the first followed
		// row later leaves 3101 followed and unfollows 3103.
		click(openDetail(list, 0), R.id.product_detail_layout_focus);
		click(openDetail(list, 1), R.id.product_detail_layout_focus);

		click(list, R.id.layout_title_edit_detdlie);
		MyFocusActivity focus = follow(list, MyFocusActivity.class);
		assertEquals(2, focus.activeAdapter.getCount());

		// menu 编辑, tick the first row, delete, confirm
		RoboMenu menu = new RoboMenu(focus);
		// A RoboMenu filled by onPrepareOptionsMenu stands in for the options panel; the edit item
		// is found by its title string from resources, since no id is used.
		focus.onPrepareOptionsMenu(menu);
		MenuItem edit = null;
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(focus.getString(R.string.option_menu_edit))) {
				edit = menu.getItem(i);
			}
		}
		assertNotNull(edit);
		// The item is delivered through onMenuItemSelected with FEATURE_OPTIONS_PANEL, the path
		// the framework takes for an options menu choice.
		focus.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, edit);
		assertTrue(visible(focus, R.id.myfocus_bottom_actionbar));
		ListView active = (ListView) focus.findViewById(R.id.myfocus_active_list);
		// Rows must exist as child views before the first one can be ticked.
		shadowOf(active).populateItems();
		active.performItemClick(active.getChildAt(0), 0, 0);
		click(focus, R.id.myfocus_editmode_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();

		// After confirming, one row is left, 3103 is no longer followed and edit mode is over, so
		// the bottom bar is hidden again.
		assertEquals(1, focus.activeAdapter.getCount());
		assertFalse(LicaiUtils.instance.isFocus(3103));
		assertTrue(LicaiUtils.instance.isFocus(3101));
		assertFalse(visible(focus, R.id.myfocus_bottom_actionbar));
	}

	@Test
	public void calculatorComparesWithBankDeposit() throws Exception {
		LicaiProductActivity list = openList();
		LicaiProductDetailActivity detail = openDetail(list, 1);
		click(detail, R.id.product_detail_layout_computer);
		ComputerActivity computer = follow(detail, ComputerActivity.class);

		// The title button starts the calculation, which asks the server for bank rates; the wait
		// ends once the deposit result shows neither the default text nor an empty string.
		click(computer, R.id.title_set_lyt);
		waitUntil(() -> !text(computer, R.id.totalInterestDueShow).equals(computer.getString(R.string.result_default))
				&& !text(computer, R.id.totalInterestDueShow).isEmpty());
		assertEquals("GetBankRate", new org.json.JSONObject(backend.lastCall("licai_product_url").bodyText())
				.getString("biztype"));
		// 50000 at 4.8% for 91 days; a 90-day deposit at 2.6% plus one day at 0.35%
		assertEquals("606.67", text(computer, R.id.interestShow));
		// Worked: 50000 × 0.048 × 91 / 360 = 606.666…, shown rounded as 606.67 and added to the
		// principal.
		assertEquals("50606.67", text(computer, R.id.totalInterestShow));
		// Worked: 50000 × 0.026 × 90 / 360 = 325 and 50000 × 0.0035 × 1 / 360 ≈ 0.486, so 325.486
		// shows as 325.49.
		assertEquals("325.49", text(computer, R.id.interestDueShow));
		assertEquals("50325.49", text(computer, R.id.totalInterestDueShow));
	}
}
