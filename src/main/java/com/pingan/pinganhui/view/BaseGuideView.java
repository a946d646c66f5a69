/*
 * Base for guide screens that cycle through a set of child views, showing one at a time, with
 * subclasses inflating their layout through setContentView().
 */
package com.pingan.pinganhui.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pingan.pinganhui.base.BaseActivity;

/**
 * 
 * @description 引导页面
 */
@SuppressLint("ViewConstructor")
public abstract class BaseGuideView extends LinearLayout {

	protected BaseActivity activity;
	/**
	 * Index of the next view to show; it persists across calls and wraps to 0.
	 */
	private int currentIndex;

	public BaseGuideView(BaseActivity context) {
		super(context);
		activity = context;
	}

	protected void setContentView(int layoutId) {
		LayoutInflater.from(activity).inflate(layoutId, this);

	}

	protected void startAnimation(int[] resIds, long duration) {
		// Example with three ids: calls show ids[0] (hiding ids[2]), then ids[1], then ids[2]; the
		// index then reaches 3 and resets to 0. The array must hold at least one id.
		if (currentIndex >= resIds.length) {
			currentIndex = 0;
		}

		if (currentIndex == 0) {
			findViewById(resIds[resIds.length - 1]).setVisibility(View.GONE);
			findViewById(resIds[currentIndex]).setVisibility(View.VISIBLE);
		} else {
			findViewById(resIds[currentIndex - 1]).setVisibility(View.GONE);
			findViewById(resIds[currentIndex]).setVisibility(View.VISIBLE);
		}

		currentIndex++;
		// Schedules an AnimationStepper carrying the same ids and duration, to run after duration
		// milliseconds.
		postDelayed(new AnimationStepper(this, resIds, duration), duration);

	}
}
