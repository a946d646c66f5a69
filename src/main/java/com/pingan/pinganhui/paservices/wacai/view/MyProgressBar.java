/*
 * A `ProgressBar` that paints its progress as a percentage label in 20-pixel white text.
 * `setProgress` recomputes the label before passing the value on. `onDraw` draws the label at the
 * left edge, vertically centred.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.text.DecimalFormat;

public class MyProgressBar extends ProgressBar {
	String label;
	Paint textPaint;

	public MyProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(20);
	}

	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(label)) {
			//居中显示
			Rect bounds = new Rect();//存放测量文字的区域
			textPaint.getTextBounds(label, 0, label.length(), bounds);//确定文字区域
			
			// Text bounds are measured from the baseline, so subtracting their centre from half
			// the height puts the text's middle on the bar's middle.
			float textCenterVerticalBaselineY = getHeight() / 2 - bounds.centerY();
			canvas.drawText(label, 0, textCenterVerticalBaselineY, textPaint);
		}
	}

	public synchronized void setProgress(int progress) {
		// The pattern keeps one decimal place and at least one integer digit.
		DecimalFormat df = new DecimalFormat("#0.0"); 
		if(progress > getMax()){
			label = "100%";
		}else{
			// For example, progress 37 of max 120 gives 3700/120 = 30.83, shown as "30.8%". Values
			// above the max show "100%".
			label = df.format((double)progress*100/getMax()) + "%";
		}
		super.setProgress(progress);
	}
}
