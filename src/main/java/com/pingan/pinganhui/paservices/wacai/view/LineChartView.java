/*
 * Draws twelve monthly amounts as a line chart over a grid of 13 columns by 6 rows, with month
 * labels below it and a tapped point shown with its value. onMeasure derives all the geometry from
 * the width. setLineChartSpecs loads the data and computes the largest amount, the average and the
 * scale. onDraw paints the grid and the labels, then the line and the points shifted up by one
 * cell. onTouchEvent picks the point nearest to a released touch.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.util.ViewUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class LineChartView extends View  {

	private int lineColor = 0xFF00BEFF;
	private int highlightColor = 0xFFFF6600;

	/**
	 * The width divided by 13; month m is drawn at x = m * cellWidth.
	 */
	private int cellWidth;

	private long maxMoney;
	private long averageMoney;
	/**
	 * Data is drawn shifted up by this amount, one cell, so a zero amount sits one cell above the
	 * bottom line.
	 */
	private int offsetY;

	/**
	 * Pixels per money unit; the largest amount rises four cells above the zero line.
	 */
	private float scale;
	/** 圆点半径 */
	private static final int pointRaduis = 8;

	private Rect chartRect = new Rect();
	private int maxX;
	/** 图表底部到图表文字间(月份)间距 */
	private int labelOffset;
	private int bottomY;
	private int midY;

	private Rect textBounds = new Rect();
	
	private int halfCell;
	private int bottomPadding;

	private Paint fillPaint = new Paint();

	private Paint linePaint = new Paint();

	private Paint labelPaint = new Paint();

	private Paint valuePaint = new Paint();

	private List<LineChartSpec> specs = new ArrayList<LineChartSpec>();

	private LineChartSpec selectedSpec = null;

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public LineChartView(Context context) {
		super(context);
		this.init();
	}

	/**
	 * Gives y before the offsetY shift. With cellWidth 60 and maxMoney 1200, scale is 0.2, so an
	 * amount of 600 maps to 359 - 120 = 239.
	 */
	private int yForMoney(long money) {
		return (int) (bottomY - (money * this.scale));
	}

	private void init() {
		this.labelOffset = ViewUtil.dip2pixel(14);
		this.bottomPadding = ViewUtil.dip2pixel(30);

		this.labelPaint.setTextAlign(Paint.Align.CENTER);
		this.labelPaint.setTextSize(14f);
		this.labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		this.fillPaint.setStyle(Paint.Style.FILL);
		
		this.valuePaint.setTextAlign(Paint.Align.LEFT);
		this.valuePaint.setTextSize(20f);
		this.valuePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	private void drawLines(Canvas canvas) {
		this.linePaint.setStrokeWidth(6f);
		this.linePaint.setColor(this.lineColor);
		final LineChartSpec spec0 = this.specs.get(0);
		// Specs are sorted by month, so the line runs left to right: flat from the left edge to
		// the first point, then point to point, then flat from the last point to maxX.
		final int x0 = spec0.month * this.cellWidth;
		final int y0 = yForMoney(spec0.money);
		canvas.drawLine(0, y0, x0, y0, this.linePaint);
		for (int i = 0; i < this.specs.size(); ++i) {
			final LineChartSpec spec = this.specs.get(i);
			final int x = spec.month * this.cellWidth;
			final int y = yForMoney(spec.money);
			int x1 = this.maxX;
			int y1 = y;
			if (i < this.specs.size() - 1) {
				final LineChartSpec spec1 = this.specs.get(i + 1);
				x1 = spec1.month * this.cellWidth;
				y1 = yForMoney(spec1.money);
			} 
			canvas.drawLine(x, y, x1, y1, this.linePaint);
		}
	}

	private void updateScale() {
		// When no amount is above zero, the old scale stays; at its initial value of 0, every
		// point lies on the zero line.
		if (this.maxMoney > 0) {
			this.scale = (float) (this.cellWidth *4)/ maxMoney;
		}
	}

	private void drawPoints(Canvas canvas) {
		for (LineChartSpec spec : this.specs) {
			if (this.selectedSpec!=null && this.selectedSpec.month == spec.month) {
				this.fillPaint.setColor(this.highlightColor);
			} else {
				this.fillPaint.setColor(this.lineColor);
			}
			final int x = spec.month * this.cellWidth;
			final int y = yForMoney(spec.money);
			canvas.drawCircle(x, y, pointRaduis, this.fillPaint);
		}
	}

	public long getAverageMoney() {
		return averageMoney;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.linePaint.setStrokeWidth(1f);
		
		this.fillPaint.setColor(Color.WHITE);
		canvas.drawRect(chartRect, fillPaint);
		
		this.linePaint.setColor(0xFFCCCCCC);
		canvas.drawLine(0, 0, this.maxX, 0, linePaint);
		canvas.drawLine(0, 0, 0, this.bottomY, linePaint);
		canvas.drawLine(0, this.bottomY, this.maxX, this.bottomY, linePaint);
		canvas.drawLine(this.maxX, 0, this.maxX, this.bottomY, linePaint);
		
		for (int i = 1; i < 6; i++) {
			final int y = i * this.cellWidth;
			canvas.drawLine(0f, y, this.maxX, y, linePaint);
		}

		for (int i = 1; i < 13; i++) {
			final int x = i * this.cellWidth;
			canvas.drawLine(x, 0f, x, this.bottomY, linePaint);
		}

		this.linePaint.setColor(0xFFFF8F8F);
		canvas.drawLine(1, midY, this.maxX - 1, midY, linePaint);
		
		final int textY = this.bottomY + this.labelOffset;
		for (int i = 1; i < 13; i++) {
			final int x = i * this.cellWidth;
			canvas.drawText(i + "月", x, textY, labelPaint);
		}

		if (!this.specs.isEmpty()) {
			canvas.save();
			canvas.translate(0, -this.offsetY);
			this.drawLines(canvas);
			this.drawPoints(canvas);

			if (this.selectedSpec != null) {
				final int month = this.selectedSpec.month;
				final int x = month * this.cellWidth;
				int y = yForMoney(this.selectedSpec.money);
				// A point below the middle gets its value drawn 28 px lower, and any other point
				// gets it 18 px higher.
				if(y>midY) {
					y+=28;
				}else {
					y-=18;
				}
				String value = UnitUtil.getYuan(this.selectedSpec.money) + "元";
				this.valuePaint.getTextBounds(value, 0, value.length(), this.textBounds);
				final int width = this.textBounds.width();
				final int totalWidth = 6 + width;
				// getTextBounds is relative to the text baseline. Padding it by 3 px on each side
				// gives a box totalWidth wide, and offset then moves the box to where the text is
				// drawn.
				this.textBounds.left -= 3;
				this.textBounds.right += 3;
				this.textBounds.top -= 3;
				this.textBounds.bottom += 3;
				// Centres the box on the point, kept inside the chart. With maxX 779, x 760 and
				// totalWidth 100, realX 710 would end at 810, so it moves left by 31 to 679.
				int realX = x - totalWidth / 2;
				if (realX < 2) {
					realX = 2;
				} else if ((realX+totalWidth) > this.maxX) {
					realX -= totalWidth+realX - this.maxX;
				}
				this.textBounds.offset(realX, y);
				
				this.fillPaint.setColor(this.highlightColor);
				canvas.drawRect(this.textBounds, this.fillPaint);
				
				this.valuePaint.setColor(Color.WHITE);
				canvas.drawText(value, realX, y, this.valuePaint);
			}
			canvas.restore();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int minw = this.getSuggestedMinimumWidth();
		int width = getDefaultSize(minw, widthMeasureSpec);
		// Height is fixed at six cells plus bottomPadding for the labels. A width of 780 gives
		// cellWidth 60, height 360, midY 180, bottomY 359 and maxX 779.
		this.cellWidth = width / 13;
		this.halfCell = this.cellWidth >>1;//cellWidth/2
		this.offsetY = this.cellWidth * 1; 
		int height = this.cellWidth * 6;
		midY = height>>1;//height/2
		this.bottomY = height - 1;
		this.maxX = width - 1;
		this.chartRect.set(0, 0, width, height);
		this.updateScale();
		this.setMeasuredDimension(width, height+this.bottomPadding);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		// Selection is decided when the touch ends. Returning true for every event keeps the whole
		// gesture coming to this view.
		case MotionEvent.ACTION_CANCEL: {
			if (this.specs.isEmpty()) {
				break;
			}
			float x = event.getX();
			float y = event.getY();
			LineChartSpec spec = null;
			// The band from halfCell to halfCell + cellWidth belongs to month 1; elsewhere x
			// rounds to the nearest column. With cellWidth 60, x 200 gives 3 with remainder 20, so
			// month 3, and x 100 gives 1 with remainder 40, so month 2.
			if(x>=this.halfCell && x<=(this.halfCell+this.cellWidth)) {
				spec = this.specs.get(0);
			}else {
				int month = (int) (x / this.cellWidth);
				float offsetX = x % this.cellWidth;//偏移量
				if(offsetX>halfCell) {
					month+=1;	
				}
				if (month > 0 && month<=12) {
					spec = this.specs.get(month - 1);
				}

			}
			// The touch must also lie within one cell, vertically, of the point as it is drawn
			// after the offsetY shift.
			if(spec != null) {
				int specY = yForMoney(spec.money);				
				int realY = specY-this.offsetY;
				if(y<(realY-this.cellWidth) || y> (realY+this.cellWidth)) {
					spec = null;
				}
			}
			
			// Tapping a different point selects it; tapping the selected point again, or empty
			// space, clears the selection.
			if (spec!=null && !spec.equals(this.selectedSpec)) {
				this.selectedSpec = spec;
				this.postInvalidate();
			} else if(this.selectedSpec!=null) {
				this.selectedSpec=null;
				this.postInvalidate();
			}
			

			break;
					
		}
		}
		return true;
	}
	
	/**
	 * Null or empty clears only the points; maxMoney, the average and the selection keep their old
	 * values. Otherwise exactly 12 specs are needed, and the first one with the top amount, if
	 * above zero, is selected.
	 */
	public void setLineChartSpecs(Collection<LineChartSpec> chartSpecs) {
		if (chartSpecs==null || chartSpecs.isEmpty()) {
			this.specs.clear();
			this.postInvalidate();
			return;
		}
		
		if(chartSpecs.size()!=12) {
			throw new IllegalArgumentException("chartSpecs size must == 12");
		}
		
		// The list is a sorted copy, so touch lookup can use month - 1 as the index. The maximum
		// is searched in the caller's order, which decides ties.
		this.specs = new ArrayList<LineChartSpec>(chartSpecs);
		Collections.sort(this.specs);
		this.maxMoney = 0;
		this.selectedSpec = null;
		long totalMoney = 0;
		for (LineChartSpec spec : chartSpecs) {
			Log.i("LineChartSpec", spec.month+" - "+spec.money);
			if (spec.money > this.maxMoney) {
				this.maxMoney = spec.money;
				this.selectedSpec = spec;
			}
			totalMoney += spec.money;
		}
		// Integer division: a total of 1000 gives 83.
		this.averageMoney = totalMoney / 12;
		Log.i("LineChartSpec", "averageMoney: "+ averageMoney);
		this.updateScale();
		this.postInvalidate();
		
	}
	
	/**
	 * Swaps the line and highlight colours; they take effect at the next redraw.
	 */
	public void reverseColor(){
		this.lineColor = 0xFFFF6600;
		this.highlightColor = 0xFF00BEFF;
	}

	public static class LineChartSpec implements Comparable<LineChartSpec> {
		public final int year;
		public final int month;
		public final long money;

		public LineChartSpec(int year, int month, long money) {
			// A non-positive year, a month outside 1 to 12 or a negative amount throws
			// InvalidParameterException.
			if(year <=0) {
				throw new InvalidParameterException("year must > 0");
			}
			if(month<=0||month>12) {
				throw new InvalidParameterException("month must between 1 and 12");
			}
			if(money<0) {
				throw new InvalidParameterException("money must >= 0");
			}
			this.year = year;
			this.month = month;
			this.money = money;
		}

		/**
		 * Orders by month only; year is not compared.
		 */
		@Override
		public int compareTo(LineChartSpec another) {
			return this.month - another.month;
		}

		/**
		 * Equality uses month and money but not year. hashCode folds the same two fields, so equal
		 * specs hash alike.
		 */
		@Override
		public boolean equals(Object o) {
			boolean result = false;
			if (o instanceof LineChartSpec) {
				LineChartSpec another = (LineChartSpec) o;
				result = this.money == another.money && this.month == another.month;
			}
			return result;
		}

		@Override
		public int hashCode() {
			long money = this.month + this.money;
			return (int) (money ^ money >>> 32);
		}
	}
}
