/*
 * Drawable wrapper that draws another drawable shifted left by a fraction of its width, and passes
 * size, alpha, colour filter, opacity and state through to it. As the wrapped drawable's callback,
 * it relays invalidation and scheduling to this drawable's own callback.
 */
package com.pingan.pinganhui.view.menudrawer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 菜单按钮图标：随侧滑菜单打开的程度向左滑动，offset 为 0 时在原位，为 1 时左移三分之一宽度。
 */
public class SlideDrawable extends Drawable implements Drawable.Callback {

	private final Drawable wrapped;

	private float offset;

	public SlideDrawable(Drawable wrapped) {
		this.wrapped = wrapped;
		wrapped.setCallback(this);
	}

	/**
	 * 设置菜单打开的比例（0 到 1）
	 */
	public void setOffset(float offset) {
		this.offset = offset;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		canvas.save();
		// The shift is offset times a third of the width: a drawable 48 px wide at offset 0.5
		// moves 8 px left.
		canvas.translate(-offset * bounds.width() / 3f, 0);
		wrapped.draw(canvas);
		canvas.restore();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// Keeps the wrapped drawable on the same bounds, so the translate in draw is its only
		// displacement.
		wrapped.setBounds(bounds);
	}

	@Override
	public int getIntrinsicWidth() {
		return wrapped.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return wrapped.getIntrinsicHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		wrapped.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		wrapped.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return wrapped.getOpacity();
	}

	@Override
	public boolean isStateful() {
		return wrapped.isStateful();
	}

	@Override
	protected boolean onStateChange(int[] state) {
		return wrapped.setState(state);
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}
}
