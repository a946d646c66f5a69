// Stand-in for the Baidu map SDK's manager: holds the key given to init and whether the map
// engine is started; the map screens start it in onResume and stop it in onPause/onDestroy.
// Its location manager listens for positions only while it is started.
// Only the members the app calls on it are here.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;
	private String key;
	private boolean initialized = false;
	private boolean started = false;
	private MKLocationManager locationManager;

	public BMapManager(Context context) {
		this.context = context;
	}

	/**
	 * @param strKey 地图应用的key
	 * @param listener 一般事件监听（应用传 null，不使用）
	 * @return 是否初始化成功
	 */
	public boolean init(String strKey, Object listener) {
		this.key = strKey;
		this.initialized = true;
		return true;
	}

	/**
	 * 启动地图引擎；未初始化时失败
	 */
	public boolean start() {
		if (!initialized) {
			return false;
		}
		started = true;
		getLocationManager().start();
		return true;
	}

	/**
	 * 停止地图引擎
	 */
	public boolean stop() {
		started = false;
		getLocationManager().stop();
		return true;
	}

	/**
	 * 定位管理器（每个地图管理器一个）
	 */
	public MKLocationManager getLocationManager() {
		if (locationManager == null) {
			locationManager = new MKLocationManager(context);
		}
		return locationManager;
	}

	boolean isStarted() {
		return started;
	}
}
