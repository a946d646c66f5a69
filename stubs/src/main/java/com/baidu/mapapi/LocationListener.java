// Stand-in for the Baidu map SDK's location listener: receives the positions that
// MKLocationManager hands on from Android's LocationManager.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
