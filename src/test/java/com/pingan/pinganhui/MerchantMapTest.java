/*
 * Opens the map with a store's longitude, latitude and name as extras and checks that the store
 * label is placed at that point in micro-degrees. It then shows that the my-location button only
 * toasts a wait message until a GPS fix arrives, and after a fix moves without toasting. Last, it
 * checks that the close button finishes the screen.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The merchant location map: the store's point and my location. */
public class MerchantMapTest extends ShellTestCase {

	@Test
	public void mapShowsTheStoreAndMovesToMyLocation() {
		Application app = RuntimeEnvironment.getApplication();
		// Both location permissions are granted before the screen starts so it can ask the
		// location service for fixes.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		MyMapActivity map = start(MyMapActivity.class, new Intent(app, MyMapActivity.class)
				.putExtra("longitude", 121.47).putExtra("latitude", 31.23).putExtra("storeName", "示例咖啡店"));
		assertEquals("示例咖啡店", text(map, R.id.map_title));
		View label = (View) map.findViewById(R.id.map_store_name).getParent();
		// GeoPoint takes micro-degrees, latitude first: 31.23 becomes 31230000 and 121.47 becomes
		// 121470000 after the int cast.
		assertEquals(new GeoPoint((int) (31.23 * 1E6), (int) (121.47 * 1E6)),
				((MapView.LayoutParams) label.getLayoutParams()).point);

		click(map, R.id.map_my_location);
		assertEquals("正在定位，请稍候", ShadowToast.getTextOfLatestToast());

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.5);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
		// The fix is kept in micro-degrees too, so 31.2 is about 31200000; the tolerance of 1
		// absorbs floating-point rounding.
		assertEquals(31.2 * 1E6, map.myLatitude, 1);
		assertEquals(121.5 * 1E6, map.myLongitude, 1);
		// The toast record is cleared so that a null afterwards shows the second tap raised no
		// toast.
		ShadowToast.reset();
		click(map, R.id.map_my_location);
		assertNull(ShadowToast.getTextOfLatestToast());

		click(map, R.id.map_close);
		assertTrue(map.isFinishing());
	}
}
