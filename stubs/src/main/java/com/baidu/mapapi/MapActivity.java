// Stand-in for the Baidu map SDK's MapActivity: an Activity that hosts MapViews; initMapActivity
// binds it to the map manager before its MapView is used.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	private BMapManager mapManager;

	/**
	 * @return 是否成功（管理器为null时失败）
	 */
	public boolean initMapActivity(BMapManager manager) {
		if (manager == null) {
			return false;
		}
		mapManager = manager;
		return true;
	}

	/** 当前是否显示路线 */
	protected abstract boolean isRouteDisplayed();
}
