/*
 * Stores each non-null location fix on the map activity as degrees times one million, e.g.
 * latitude 31.5 becomes 31500000.0. Null fixes are ignored and the previous values are kept.
 */
package com.pingan.pinganhui;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

final class MyMapLocationListener implements LocationListener {

	final MyMapActivity activity;

	MyMapLocationListener(MyMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {
			activity.myLatitude = (location.getLatitude()) * 1E6;
			activity.myLongitude = (location.getLongitude()) * 1E6;
		}
	}
}
