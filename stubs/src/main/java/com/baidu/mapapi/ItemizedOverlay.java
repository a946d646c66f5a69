// Stand-in for the Baidu map SDK's ItemizedOverlay: markers at the items' points, all drawn with
// the marker given, bottom centre on the point. populate() takes the items from the subclass; a tap
// inside a marker goes to onTap(index), the topmost marker first.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	// 标记图没有固有大小时用的边长
	private static final int DEFAULT_MARKER_SIZE = 24;

	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** 从子类取出全部覆盖物 */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/**
	 * 点中了第index个覆盖物
	 * @return 是否已处理
	 */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.toPixels(point);
		int w = markerWidth();
		int h = markerHeight();
		for (int i = items.size() - 1; i >= 0; i--) {
			GeoPoint itemPoint = items.get(i).getPoint();
			if (itemPoint == null) {
				continue;
			}
			Point p = mapView.toPixels(itemPoint);
			if (tap.x >= p.x - w / 2 && tap.x <= p.x + w / 2 && tap.y >= p.y - h && tap.y <= p.y) {
				return onTap(i);
			}
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (defaultMarker == null || shadow) {
			return;
		}
		int w = markerWidth();
		int h = markerHeight();
		for (Item item : items) {
			if (item.getPoint() == null) {
				continue;
			}
			Point p = mapView.toPixels(item.getPoint());
			defaultMarker.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
			defaultMarker.draw(canvas);
		}
	}

	private int markerWidth() {
		int w = defaultMarker == null ? -1 : defaultMarker.getIntrinsicWidth();
		return w > 0 ? w : DEFAULT_MARKER_SIZE;
	}

	private int markerHeight() {
		int h = defaultMarker == null ? -1 : defaultMarker.getIntrinsicHeight();
		return h > 0 ? h : DEFAULT_MARKER_SIZE;
	}
}
