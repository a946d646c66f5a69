// Stand-in for the Baidu map SDK's MapController: moves its MapView's centre and zoom level
// (at once; there is no animation).
package com.baidu.mapapi;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * @return 实际的缩放级别（3-19）
	 */
	public int setZoom(int zoomLevel) {
		return mapView.setZoom(zoomLevel);
	}

	public void animateTo(GeoPoint point) {
		mapView.setCenter(point);
	}
}
