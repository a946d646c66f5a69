// Stand-in for the Baidu map SDK's MyLocationOverlay: shows the device's last known position
// (from Android's LocationManager) as a dot once enabled; a tap on the dot goes to dispatchTap().
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

/**
 * Starts no location updates: each draw and tap reads the newest last-known fix of any provider,
 * so the dot moves only when the map redraws, while the SDK overlay follows location updates.
 */
public class MyLocationOverlay extends Overlay {

	// 位置点的半径（像素），也是点中它的范围
	private static final int RADIUS = 12;

	private final Context context;
	private final MapView mapView;
	private boolean myLocationEnabled = false;
	private boolean compassEnabled = false;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		mapView.invalidate();
		return true;
	}

	public void disableMyLocation() {
		myLocationEnabled = false;
		mapView.invalidate();
	}

	/**
	 * Only kept: no compass is drawn, unlike the SDK overlay.
	 */
	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	/**
	 * 点中了当前位置
	 * @return 是否已处理
	 */
	protected boolean dispatchTap() {
		return false;
	}

	/** 最近的已知位置，没有时为null */
	private GeoPoint myLocation() {
		if (!myLocationEnabled) {
			return null;
		}
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return null;
		}
		Location latest = null;
		try {
			for (String provider : locationManager.getAllProviders()) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (latest == null || location.getTime() > latest.getTime())) {
					latest = location;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return latest == null ? null : new GeoPoint((int) (latest.getLatitude() * 1E6),
				(int) (latest.getLongitude() * 1E6));
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		GeoPoint location = myLocation();
		if (location == null) {
			return false;
		}
		Point tap = mapView.toPixels(point);
		Point p = mapView.toPixels(location);
		if (Math.abs(tap.x - p.x) <= RADIUS && Math.abs(tap.y - p.y) <= RADIUS) {
			return dispatchTap();
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint location = myLocation();
		if (location == null || shadow) {
			return;
		}
		Point p = mapView.toPixels(location);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(p.x, p.y, RADIUS, paint);
	}
}
