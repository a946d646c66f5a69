/*
 * A `TextView` for money amounts that attaches a `MoneyTextWatcher` from every constructor.
 * `textSizeFor` gives a size that shrinks as the text grows, starting from the base set by
 * `initTextSize`, or 18 if none was set.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MoneyTextView extends TextView {
	
	float textSize;

	public MoneyTextView(Context context) {
		super(context);
		setupTextWatcher();
	}

	public MoneyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTextWatcher();
	}

	public MoneyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupTextWatcher();
	}

	/** Shrinks the text size as the text gets longer; the base size defaults to 18 */
	float textSizeFor(String text) {
		// A base of 0 means unset. With base 18, up to 7 characters give 18, 8 or 9 give 16, and
		// 10 or more give 15.5.
		if (textSize == 0) {
			textSize = 18;
		}
		if (text.length() <= 7) {
			return textSize;
		} else if (text.length() <= 9) {
			return textSize - 2;
		} else {
			return textSize - 2.5f;
		}
	}

	private void setupTextWatcher() {
		addTextChangedListener(new MoneyTextWatcher(this));
	}
	
	public void initTextSize(float textSize){
		this.textSize = textSize;
	}
}
