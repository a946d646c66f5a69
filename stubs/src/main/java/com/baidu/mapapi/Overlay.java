// Stand-in for the Baidu map SDK's Overlay: something drawn over a MapView that may handle taps.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {

	/** 画到地图上 */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/**
	 * 地图上点了一下
	 * @return 是否已处理
	 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
