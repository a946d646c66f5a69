/*
 * Receives location updates with an address string on behalf of the splash activity.
 */
package com.pingan.pinganhui;

import android.location.Location;

import com.pingan.pinganhui.common.BaiduLocationManager;

final class SplashLocationListener implements BaiduLocationManager.OnLocationChangedListener {
    final SplashActivity activity;

    SplashLocationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Both arguments are ignored, so an update changes nothing on the splash screen.
     */
    @Override
    public final void onLocationChanged(Location location, String address) {
    }
}
