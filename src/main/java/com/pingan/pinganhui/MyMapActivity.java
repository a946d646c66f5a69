/*
 * Shows one store on a map next to the device's own position. onCreate reads the store's
 * coordinates and name from the intent and converts them to a micro-degree GeoPoint. It sets up
 * the title and three buttons, then calls initMap. initMap creates or reuses the shared
 * BMapManager, adds a store marker, an optional name label and a my-location overlay, and
 * registers MyMapLocationListener. The package-visible myLatitude/myLongitude fields are read by
 * showMyLocation. The lifecycle methods start and stop the shared manager, and onDestroy also
 * drops the location registration.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.pingan.pinganhui.common.MyApplication;

/**
 * 商户位置地图：标出店铺（extras longitude、latitude、storeName）和我的位置。
 * 与 paservices.licai.MyMapActivity（附近网点）不是同一个页面。
 */
public class MyMapActivity extends MapActivity {

	/**
	 * 我的位置（微度：度×1E6），定位前为0
	 */
	double myLatitude = 0;
	double myLongitude = 0;

	private MapView mapView = null;
	private MKLocationManager locationManager = null;
	private MyMapLocationListener locationListener = null;
	private MyLocationOverlay locationOverlay = null;
	private GeoPoint storePoint = null;
	private String storeName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_map);

		Intent intent = getIntent();
		// Missing extras default to 0, so a caller that sends no coordinates centres the map on
		// (0, 0).
		double longitude = intent.getDoubleExtra("longitude", 0);
		double latitude = intent.getDoubleExtra("latitude", 0);
		storeName = intent.getStringExtra("storeName");
		// GeoPoint takes latitude first, in integer micro-degrees; the int cast drops any
		// fraction, e.g. latitude 31.23 becomes 31230000.
		storePoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));

		((TextView) findViewById(R.id.map_title)).setText(TextUtils.isEmpty(storeName) ? "商户位置" : storeName);
		findViewById(R.id.map_close).setOnClickListener(new MyMapCloseListener(this));
		findViewById(R.id.map_store).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Recentres on the store without changing the zoom set in initMap.
				mapView.getController().animateTo(storePoint);
			}
		});
		findViewById(R.id.map_my_location).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMyLocation();
			}
		});

		// Runs after the button listeners are set up; mapView is assigned only inside initMap,
		// before any click can reach those listeners.
		initMap();
	}

	private void initMap() {
		// 地图管理器全应用共用一个，第一个地图页面创建
		if (MyApplication.mBMapMan == null) {
			MyApplication.mBMapMan = new BMapManager(getApplication());
			MyApplication.mBMapMan.init(MyApplication.mStrKey, null);
		}
		// Binds this activity to the shared manager before the MapView is fetched and configured.
		super.initMapActivity(MyApplication.mBMapMan);
		mapView = (MapView) findViewById(R.id.mapView);
		mapView.setBuiltInZoomControls(true);
		// Zoom is set before animating to the store, so the first view shows the store at level
		// 16.
		mapView.getController().setZoom(16);
		mapView.getController().animateTo(storePoint);

		// 店铺标记，名称在标记上方
		mapView.getOverlays().add(new StoreOverlay(getResources().getDrawable(R.drawable.map_store_marker)));
		// The label is added only when there is a name; BOTTOM_CENTER anchors its bottom edge at
		// the store point, so it sits above the marker.
		if (!TextUtils.isEmpty(storeName)) {
			View label = getLayoutInflater().inflate(R.layout.merchant_map_label, null);
			((TextView) label.findViewById(R.id.map_store_name)).setText(storeName);
			mapView.addView(label, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, storePoint, MapView.LayoutParams.BOTTOM_CENTER));
		}

		// 我的位置
		locationOverlay = new MyLocationOverlay(this, mapView);
		// Turns on the overlay's own location tracking; onDestroy turns it off again.
		locationOverlay.enableMyLocation();
		mapView.getOverlays().add(locationOverlay);
		// Location updates come from the shared manager, which onResume starts and onPause stops.
		locationManager = MyApplication.mBMapMan.getLocationManager();
		locationListener = new MyMapLocationListener(this);
		locationManager.requestLocationUpdates(locationListener);
		// Forces a redraw so the overlays added above appear at once.
		mapView.invalidate();
	}

	/**
	 * 地图移到我的位置；还没定位到时提示
	 */
	void showMyLocation() {
		// Both values at exactly 0 count as no fix yet.
		if (myLatitude == 0 && myLongitude == 0) {
			Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
		} else {
			// The fields already hold micro-degrees, so they are only cast, e.g. 31230400.0
			// becomes 31230400.
			mapView.getController().animateTo(new GeoPoint((int) myLatitude, (int) myLongitude));
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		// No route is ever drawn on this map.
		return false;
	}

	/**
	 * 共用的地图管理器只在地图页面在前台时运行
	 */
	@Override
	protected void onResume() {
		// The manager is static and shared, so each map page starts it when it comes to the front.
		if (MyApplication.mBMapMan != null) {
			MyApplication.mBMapMan.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stopped while the page is hidden; the next map page's onResume starts it again.
		if (MyApplication.mBMapMan != null) {
			MyApplication.mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener so the shared manager no longer reports to this finished
		// activity.
		if (locationManager != null && locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
		if (locationOverlay != null) {
			locationOverlay.disableMyLocation();
		}
		// Stops the shared manager in case onPause did not run first.
		if (MyApplication.mBMapMan != null) {
			MyApplication.mBMapMan.stop();
		}
		super.onDestroy();
	}

	/**
	 * 店铺的标记，点中时提示店名
	 */
	private final class StoreOverlay extends ItemizedOverlay<OverlayItem> {

		/**
		 * populate() builds the items from size() and createItem(), so it runs right after super()
		 * and before the overlay is drawn.
		 */
		StoreOverlay(Drawable marker) {
			super(marker);
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			// Every index yields the store item; the snippet is null and the title is the store
			// name.
			return new OverlayItem(storePoint, storeName, null);
		}

		@Override
		public int size() {
			// The overlay always holds exactly one marker.
			return 1;
		}

		@Override
		protected boolean onTap(int index) {
			if (!TextUtils.isEmpty(storeName)) {
				Toast.makeText(MyMapActivity.this, storeName, Toast.LENGTH_SHORT).show();
			}
			// Returns true so the tap is consumed even when there is no name to show.
			return true;
		}
	}
}
