/*
 * Draws a fixed-size chart from two stacked bitmaps, with a black bar at the seam whose height is
 * a fraction of the bottom bitmap's height. The view's size is the top bitmap's width by the sum
 * of both heights.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.pinganhui.R;

public class HomeChartView extends View {

	private Paint paint = new Paint();
	private Bitmap topBitmap;
	private Bitmap bottomBitmap;
	
	private int topHeight;
	private int bottomHeight;
	
	private float barHeight = 0f;
	private float percentage = 0f;
	

	public HomeChartView(Context context) {
		super(context);
		this.init(context);
	}

	public HomeChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public HomeChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	private void init(Context context) {
		topBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.home_chart_red_1);
		bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.home_chart_red_2);
		this.paint.setColor(Color.BLACK);
		this.paint.setStyle(Paint.Style.FILL);
		// Used only until onMeasure recomputes it from percentage.
		this.barHeight = 10f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bar is painted first and the bitmaps over it, so the bar shows only where the bottom
		// bitmap lets it through.
		canvas.drawColor(Color.RED);
		float top = this.topHeight;
		canvas.drawRect(0f, top, topBitmap.getWidth(), top + barHeight, paint);
		canvas.drawBitmap(topBitmap, 0.0f, 0.0f, null);
		canvas.drawBitmap(bottomBitmap, 0.0f, this.topHeight, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored. With a bottom bitmap 200 px high and a
		// percentage of 0.25, barHeight is 50 px.
		this.topHeight = this.topBitmap.getHeight();
		this.bottomHeight = this.bottomBitmap.getHeight();
		this.barHeight = this.bottomHeight * this.percentage;
		this.setMeasuredDimension(topBitmap.getWidth(), topHeight + bottomHeight);
	}

	/**
	 * barHeight is recomputed here and in onMeasure, so a new percentage shows on the next redraw.
	 */
	public void setPercentage(float percentage) {
		this.percentage = percentage;
		// Before the first measure bottomHeight is 0, so barHeight stays 0 until onMeasure runs.
		this.barHeight = this.bottomHeight * this.percentage;
		this.postInvalidate();
	}

}
