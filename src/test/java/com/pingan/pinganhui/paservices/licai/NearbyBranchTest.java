/*
 * Tests the branch map flow from a product detail screen. openMapAtFutian grants fine location,
 * launches a detail screen for a product built by hand, opens the map from it, sends one simulated
 * GPS fix and waits until the map has a fix and MyApplication.geoPointList has entries. That
 * static list is the state the tests share: it gives the branch names, the GeoPoints used to tap
 * markers and the rows the list screen shows. overlay finds a map layer by its type so markers and
 * routes can be checked. Routes are searched after a delay, so those tests idle a second and then
 * wait for a RouteOverlay.
 */
package com.pingan.pinganhui.paservices.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.RouteOverlay;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.MKPoiInfoBean;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.paservices.ServicesTestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Branches of the product's bank near my position, as a list by distance, a branch with its route. */
public class NearbyBranchTest extends ServicesTestCase {

	/** The map of the bank of a product (中国银行), opened from its detail; the phone is at Futian, Shenzhen. */
	private static MyMapActivity openMapAtFutian() throws Exception {
		// Permission is granted before any screen starts, so the map screen's location request is
		// not refused.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ProductBean product = new ProductBean();
		product.productId = 3101;
		product.name = "稳健收益1号（91天）";
		product.bankId = 1;
		product.start = "2020-01-01";
		product.end = "2099-12-31";
		// The hand-built product reaches the detail screen as the productbean extra.
		LicaiProductDetailActivity detail = start(LicaiProductDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LicaiProductDetailActivity.class).putExtra("productbean",
						product));
		click(detail, R.id.product_detail_layout_map_icon);
		MyMapActivity map = follow(detail, MyMapActivity.class);

		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The fix carries a current wall-clock time and elapsed-realtime stamp, so it counts as
		// fresh.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.5431);
		here.setLongitude(114.0579);
		here.setTime(System.currentTimeMillis());
		here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(here);
		// Both the fix flag and a non-empty branch list are awaited; the tests read markers and
		// names right away.
		waitUntil(() -> map.locationFixed && MyApplication.geoPointList.size() > 0);
		return map;
	}

	/**
	 * Returns the first overlay of the requested type or null; callers assert or wait on a
	 * non-null result.
	 */
	private static <T extends Overlay> T overlay(MapView mapView, Class<T> type) {
		for (Overlay o : mapView.getOverlays()) {
			if (type.isInstance(o)) {
				return type.cast(o);
			}
		}
		return null;
	}

	@Test
	public void branchesOfTheBankWithin5KmAreMarked() throws Exception {
		MyMapActivity map = openMapAtFutian();
		List<String> names = new ArrayList<String>();
		for (MKPoiInfoBean b : MyApplication.geoPointList) {
			names.add(b.name);
		}
		// Shanghai and Beijing branches and other banks are not found
		assertEquals(2, names.size());
		assertTrue(names.contains("中国银行(深圳福田支行)"));
		assertTrue(names.contains("中国银行(上步支行)"));
		// The marker overlay holds one item per branch found, so its size matches the list.
		MyMapActivity.MyOverlay markers = overlay(map.mapView, MyMapActivity.MyOverlay.class);
		assertNotNull(markers);
		assertEquals(2, markers.size());
		assertEquals(View.GONE, map.findViewById(R.id.symbol).getVisibility());
	}

	@Test
	public void branchListNearestFirst() throws Exception {
		MyMapActivity map = openMapAtFutian();
		// The right-hand title button opens the same branches as a list.
		click(map, R.id.product_detail_rightlly);
		NearbySiteListActivity list = follow(map, NearbySiteListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.nearby_site_listview);
		shadowOf(rows).populateItems();
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("中国银行(深圳福田支行)",
				((TextView) rows.getChildAt(0).findViewById(R.id.nearby_site_title_text)).getText().toString());
		// The distance text is parsed as an int, so a row must show a bare number; both values
		// stay under 5000.
		int near = Integer.parseInt(((TextView) rows.getChildAt(0).findViewById(R.id.nearby_site_distance_text)).getText().toString());
		int far = Integer.parseInt(((TextView) rows.getChildAt(1).findViewById(R.id.nearby_site_distance_text)).getText().toString());
		assertTrue(near < far);
		assertTrue(far < 5000);

		// Tapping the farther row starts the route screen with that branch's coordinates as int
		// extras.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Intent route = shadowOf(list).getNextStartedActivity();
		assertEquals(NearbySiteRouteActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(22548600, route.getIntExtra("siteLatitude", 0));
	}

	@Test
	public void tappedBranchShowsItsDetailAndDrivingRoute() throws Exception {
		MyMapActivity map = openMapAtFutian();
		MyMapActivity.MyOverlay markers = overlay(map.mapView, MyMapActivity.MyOverlay.class);
		GeoPoint shangbu = null;
		for (MKPoiInfoBean b : MyApplication.geoPointList) {
			if (b.name.equals("中国银行(上步支行)")) {
				shangbu = b.geoPoint;
			}
		}
		// Tapping at the branch's own GeoPoint is handled by the marker overlay and fills the
		// popup with that branch.
		assertTrue(markers.onTap(shangbu, map.mapView));
		assertEquals(View.VISIBLE, map.bankPopupView.getVisibility());
		assertEquals("中国银行(上步支行)",
				((TextView) map.bankPopupView.findViewById(R.id.map_popup_title)).getText().toString());

		// The popup bubble opens the branch detail screen.
		map.bankPopupView.findViewById(R.id.map_bubble_layout).performClick();
		NearbySiteDetailActivity detail = follow(map, NearbySiteDetailActivity.class);
		// the branch has no phone of its own: the bank's is shown
		assertEquals("95566", text(detail, R.id.nearby_site_detail_phone_subtext));
		assertEquals("深圳市福田区上步中路1001号", text(detail, R.id.nearby_site_detail_address_subtext));
		// The route search runs after a delay, so the looper is idled a second before waiting for
		// the route layer.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitUntil(() -> overlay(detail.mapView, RouteOverlay.class) != null);
	}

	@Test
	public void fullScreenRoute() throws Exception {
		MyMapActivity map = openMapAtFutian();
		MyMapActivity.MyOverlay markers = overlay(map.mapView, MyMapActivity.MyOverlay.class);
		GeoPoint first = MyApplication.geoPointList.get(0).geoPoint;
		markers.onTap(first, map.mapView);
		map.bankPopupView.findViewById(R.id.map_bubble_layout).performClick();
		NearbySiteDetailActivity detail = follow(map, NearbySiteDetailActivity.class);

		// The route panel opens a full-screen route, which also waits for its route layer.
		click(detail, R.id.nearby_site_detail_to_layout);
		NearbySiteRouteActivity route = follow(detail, NearbySiteRouteActivity.class);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitUntil(() -> overlay(route.mapView, RouteOverlay.class) != null);
		// The back control finishes the route screen.
		click(route, R.id.back_relativelayout_id);
		assertTrue(route.isFinishing());
	}
}
