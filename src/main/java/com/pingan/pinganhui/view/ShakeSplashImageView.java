/*
 * ImageView that draws its image rotated about the view's centre by a running angle, which
 * setDeltaDegree adds to before invalidating.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 摇一摇的手势图片：每次调用 setDeltaDegree 时绕中心再转过给定的角度
 */
public class ShakeSplashImageView extends ImageView {

	// 当前已转过的角度
	private float degree = 0f;

	public ShakeSplashImageView(Context context) {
		super(context);
	}

	public ShakeSplashImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShakeSplashImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 在当前角度上再旋转 delta 度，并重绘
	 */
	public void setDeltaDegree(float delta) {
		// The remainder keeps the angle under one turn: 350 plus 20 gives 10. A negative sum stays
		// negative, which rotates the same way as its positive equivalent.
		degree = (degree + delta) % 360f;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(degree, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
