/*
 * Gets one position through Android's LocationManager and Geocoder. getLocation takes the newest
 * last-known fix across enabled providers. Failing that, it asks the network provider, or else
 * GPS, for a single update through a SingleLocationListener that also serves as the timeout task
 * on mainHandler. The address lookup runs on a new thread, and every outcome, including failures,
 * reaches the listener through handOver. Each request gets its own SingleLocationListener, so the
 * singleton keeps no per-request state.
 */
package com.pingan.pinganhui.common;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 定位管理：取一次当前位置（最近的已知位置，没有时请求一次定位），再查出地址，交给监听者。
 * <p>
 * The listener is called once per getLocation, on the main thread. A null location means no
 * position could be had (no permission, no provider, or no fix within LOCATION_TIMEOUT); the
 * address is null when it could not be looked up.
 */
public class BaiduLocationManager {

	/**
	 * 位置变化监听
	 */
	public interface OnLocationChangedListener {
		void onLocationChanged(Location location, String address);
	}

	// 等待一次定位的最长时间
	private static final long LOCATION_TIMEOUT = 20 * 1000L;

	/**
	 * Created lazily in the synchronized getInstance, so concurrent first calls still share one
	 * object.
	 */
	private static BaiduLocationManager instance = null;

	/**
	 * Bound to the main looper, so everything posted through it runs on the UI thread whatever
	 * thread the caller uses.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private BaiduLocationManager() {
	}

	public static synchronized BaiduLocationManager getInstance() {
		if (instance == null) {
			instance = new BaiduLocationManager();
		}
		return instance;
	}

	/**
	 * 获取当前位置
	 */
	public void getLocation(final OnLocationChangedListener listener) {
		final Context context = MyApplication.instance;
		// Without the application instance nothing can be looked up, which is reported as no
		// location.
		if (context == null) {
			handOver(null, null, listener);
			return;
		}
		final LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			handOver(null, null, listener);
			return;
		}
		Location lastLocation = null;
		String provider = null;
		try {
			// 先取最近的已知位置
			for (String name : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(name);
				if (location != null
						&& (lastLocation == null || location.getTime() > lastLocation.getTime())) {
					lastLocation = location;
				}
			}
			// A provider is picked only when no stored fix exists, network before GPS.
			if (lastLocation == null) {
				if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					provider = LocationManager.NETWORK_PROVIDER;
				} else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					provider = LocationManager.GPS_PROVIDER;
				}
			}
		} catch (SecurityException e) {
			// 没有定位权限
			e.printStackTrace();
		}
		// A fix found before a SecurityException is still used, while provider stays null.
		if (lastLocation != null) {
			lookUpAddress(context, lastLocation, listener);
			return;
		}
		// Neither network nor GPS is enabled, so there is nothing to ask.
		if (provider == null) {
			handOver(null, null, listener);
			return;
		}
		// 请求一次定位，超时则回调null
		SingleLocationListener singleListener = new SingleLocationListener(context,
				locationManager, listener);
		try {
			// Updates arrive on the main looper, the same thread as the timeout task, so the
			// finished flag needs no locking.
			locationManager.requestSingleUpdate(provider, singleListener,
					Looper.getMainLooper());
			// The timeout starts only after the request is registered.
			mainHandler.postDelayed(singleListener, LOCATION_TIMEOUT);
		} catch (SecurityException e) {
			e.printStackTrace();
			handOver(null, null, listener);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			handOver(null, null, listener);
		}
	}

	/**
	 * 在后台线程查出地址，再回到主线程交给监听者
	 */
	private void lookUpAddress(final Context context, final Location location,
			final OnLocationChangedListener listener) {
		// The Geocoder lookup blocks, so it runs on a new thread for each request and handOver
		// moves the result back.
		new Thread() {
			@Override
			public void run() {
				handOver(location, getAddress(context, location), listener);
			}
		}.start();
	}

	private static String getAddress(Context context, Location location) {
		// Without a geocoder the address is null but the location is still delivered.
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
			// getMaxAddressLineIndex is -1 when the result has no lines, which also gives a null
			// address.
			if (addresses != null && !addresses.isEmpty()
					&& addresses.get(0).getMaxAddressLineIndex() >= 0) {
				return addresses.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			// Any failure, such as an I/O error from the lookup, gives a null address, not an
			// error for the caller.
			e.printStackTrace();
		}
		return null;
	}

	private void handOver(final Location location, final String address,
			final OnLocationChangedListener listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread; a null listener would throw here, not in getLocation.
				listener.onLocationChanged(location, address);
			}
		});
	}

	/**
	 * 一次定位的监听；作为Runnable时是超时处理。先到的一方生效。
	 */
	private final class SingleLocationListener implements LocationListener, Runnable {
		private final Context context;
		private final LocationManager locationManager;
		private final OnLocationChangedListener listener;
		/**
		 * Whichever of the fix or the timeout comes first sets this, and the other then returns at
		 * once.
		 */
		private boolean finished = false;

		SingleLocationListener(Context context, LocationManager locationManager,
				OnLocationChangedListener listener) {
			this.context = context;
			this.locationManager = locationManager;
			this.listener = listener;
		}

		@Override
		public void onLocationChanged(Location location) {
			if (finished) {
				return;
			}
			finished = true;
			// Cancels the pending timeout so it cannot report null after a real fix.
			mainHandler.removeCallbacks(this);
			lookUpAddress(context, location, listener);
		}

		// 超时
		@Override
		public void run() {
			if (finished) {
				return;
			}
			finished = true;
			// Removes the registration so a late fix is not delivered after the timeout has
			// answered.
			locationManager.removeUpdates(this);
			handOver(null, null, listener);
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
