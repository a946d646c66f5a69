/*
 * Handles location updates for the map screen until the activity's locationFixed flag is set. Each
 * handled fix is stored, the map is centred on it, bankName is searched nearby within a radius of
 * 5000, and afterLocated is called.
 */
package com.pingan.pinganhui.paservices.licai;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.pingan.common.tools.LogsPrinter;

final class MyMapLocationListener implements LocationListener {
    final MyMapActivity activity;

    MyMapLocationListener(MyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Null fixes are ignored. Once locationFixed is true, later updates change nothing.
        if (location != null && !activity.locationFixed) {
            activity.currentLatitude = location.getLatitude();
            activity.currentLongitude = location.getLongitude();
            LogsPrinter.debugError((new StringBuilder("------")).append(activity.currentLatitude).append(":").append(activity.currentLongitude).toString());
            // GeoPoint takes microdegrees, so degrees are scaled by 1e6 and truncated. For
            // example, 31.2304 becomes 31230400.
            activity.mapController.animateTo(new GeoPoint((int)(1000000D * activity.currentLatitude), (int)(1000000D * activity.currentLongitude)));
            activity.search.poiSearchNearBy(activity.bankName, new GeoPoint((int)(1000000D * activity.currentLatitude), (int)(1000000D * activity.currentLongitude)), 5000);
            activity.afterLocated();
        }
    }
}
