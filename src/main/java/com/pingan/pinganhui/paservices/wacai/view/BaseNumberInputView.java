/*
 * Number pad view. init inflates the key layout into this LinearLayout and gives every key one
 * shared NumberPadClickListener, which holds this view and so can reach its listener field.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pingan.pinganhui.R;

/**
 * 记账用的数字键盘：0-9、小数点、退格、确定和计算器键，按下的键以键名通知监听器
 */
public class BaseNumberInputView extends LinearLayout {

	/**
	 * 键盘按键的监听
	 */
	public interface OnNumberInputViewListener {
		/**
		 * @param keyName "zero"到"nine"、"dot"、"backspace"、"confirm"、"computer"
		 */
		void onSelection(String keyName);
	}

	/**
	 * Every id here must exist in wacai_number_input; otherwise findViewById returns null and init
	 * fails when it sets the click listener.
	 */
	private static final int[] KEY_IDS = { R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_three,
			R.id.key_four, R.id.key_five, R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine,
			R.id.key_dot, R.id.key_backspace, R.id.key_confirm, R.id.key_computer };

	/**
	 * Package-visible so NumberPadClickListener in this package can read it; it stays null until
	 * set.
	 */
	OnNumberInputViewListener listener;

	public BaseNumberInputView(Context context) {
		super(context);
		init(context);
	}

	public BaseNumberInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.wacai_number_input, this);
		NumberPadClickListener clickListener = new NumberPadClickListener(this);
		for (int id : KEY_IDS) {
			findViewById(id).setOnClickListener(clickListener);
		}
	}

	public void setOnNumberInputViewListener(OnNumberInputViewListener listener) {
		this.listener = listener;
	}
}
