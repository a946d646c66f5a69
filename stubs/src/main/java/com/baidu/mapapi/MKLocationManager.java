// Stand-in for the Baidu map SDK's location manager. The SDK's own positioning can't be had, so this
// hands on to Android's LocationManager: while the map manager is started, the enabled providers
// (GPS, network) are listened to and every fix goes to the registered listeners on the main thread.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {

	public static final int MK_GPS_PROVIDER = 0;
	public static final int MK_NETWORK_PROVIDER = 1;

	private static final String[] ANDROID_PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER };
	// 定位间隔
	private static final long INTERVAL = 1000L;

	private final Context context;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final boolean[] enabled = { true, true };
	private final Relay relay = new Relay();
	private boolean running = false;

	MKLocationManager(Context context) {
		this.context = context;
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
		update();
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
		update();
	}

	public boolean enableProvider(int provider) {
		return setProvider(provider, true);
	}

	public boolean disableProvider(int provider) {
		return setProvider(provider, false);
	}

	private boolean setProvider(int provider, boolean on) {
		if (provider < 0 || provider >= enabled.length) {
			return false;
		}
		enabled[provider] = on;
		update();
		return true;
	}

	/** 地图管理器启动时开始定位 */
	void start() {
		running = true;
		update();
	}

	/** 地图管理器停止时停止定位 */
	void stop() {
		running = false;
		update();
	}

	/**
	 * 按当前状态重新向系统登记：先全部取消，运行中且有监听者时登记启用的定位方式
	 */
	private void update() {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return;
		}
		locationManager.removeUpdates(relay);
		if (!running || listeners.isEmpty()) {
			return;
		}
		List<String> available = locationManager.getAllProviders();
		for (int i = 0; i < ANDROID_PROVIDERS.length; i++) {
			if (enabled[i] && available.contains(ANDROID_PROVIDERS[i])) {
				try {
					locationManager.requestLocationUpdates(ANDROID_PROVIDERS[i], INTERVAL, 0f, relay,
							Looper.getMainLooper());
				} catch (SecurityException e) {
					// 没有定位权限：收不到位置
					e.printStackTrace();
				}
			}
		}
	}

	/** 把系统的位置转给地图的监听者 */
	private final class Relay implements android.location.LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
				listener.onLocationChanged(location);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}
