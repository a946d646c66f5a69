/*
 * Calculator display built on a ViewSwitcher with two EditText children. Edits go to the child
 * that is shown, while setText writes new content into the hidden child and flips to it, sliding
 * in the requested direction. Both children get the same key listener type and DecimalInputFilter,
 * which read the length limits from this view. The view takes focus back whenever it loses it.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ViewSwitcher;

/**
 * 计算器的显示区：两个输入框轮流显示，算式和结果之间切换时上下滚动。
 * 输入限制为最多maxIntegerLength位整数、maxDecimalLength位小数。
 */
public class CalculatorDisplay extends ViewSwitcher {

	/** 键盘可输入的字符 */
	static final char[] acceptedChars = "0123456789.+-*/−×÷()".toCharArray();

	private static final int ANIM_DURATION = 300;

	/**
	 * These limits are package-visible so the input filter set in setLogic can read them through
	 * the view.
	 */
	int maxDecimalLength = 2;

	int maxIntegerLength = 11;

	private TranslateAnimation inAnimUp;
	private TranslateAnimation outAnimUp;
	private TranslateAnimation inAnimDown;
	private TranslateAnimation outAnimDown;

	public CalculatorDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 两个输入框都用计算器的按键规则和位数限制
	 */
	void setLogic(Logic logic) {
		// Assumes both children are EditTexts; any other child type fails the cast.
		for (int i = 0; i < 2; i++) {
			EditText text = (EditText) getChildAt(i);
			text.setKeyListener(new CalculatorKeyListener(this));
			text.setFilters(new InputFilter[] { new DecimalInputFilter(this) });
			text.setSingleLine();
		}
	}

	@Override
	public void setOnKeyListener(View.OnKeyListener listener) {
		// Key events arrive at the focused EditText, not at the switcher, so the listener goes on
		// both children.
		getChildAt(0).setOnKeyListener(listener);
		getChildAt(1).setOnKeyListener(listener);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		// The animations are rebuilt from the new height. For UP, the new child enters from h
		// below while the old one leaves to -h above; DOWN is the mirror image.
		inAnimUp = new TranslateAnimation(0, 0, h, 0);
		inAnimUp.setDuration(ANIM_DURATION);
		outAnimUp = new TranslateAnimation(0, 0, 0, -h);
		outAnimUp.setDuration(ANIM_DURATION);
		inAnimDown = new TranslateAnimation(0, 0, -h, 0);
		inAnimDown.setDuration(ANIM_DURATION);
		outAnimDown = new TranslateAnimation(0, 0, 0, h);
		outAnimDown.setDuration(ANIM_DURATION);
	}

	/** 在光标处插入 */
	void insert(String delta) {
		EditText editor = getEditText();
		int cursor = editor.getSelectionStart();
		// A negative selection start means there is no cursor, so the text is appended at the end.
		editor.getText().insert(cursor < 0 ? editor.length() : cursor, delta);
	}

	EditText getEditText() {
		return (EditText) getCurrentView();
	}

	Editable getText() {
		return getEditText().getText();
	}

	/** 在另一个输入框里显示新内容，并按方向滚动切换过去 */
	void setText(CharSequence text, Scroll dir) {
		// If nothing is shown yet, there is nothing to scroll away, so the switch happens without
		// animation.
		if (getText().length() == 0) {
			dir = Scroll.NONE;
		}
		if (dir == Scroll.UP) {
			setInAnimation(inAnimUp);
			setOutAnimation(outAnimUp);
		} else if (dir == Scroll.DOWN) {
			setInAnimation(inAnimDown);
			setOutAnimation(outAnimDown);
		} else {
			setInAnimation(null);
			setOutAnimation(null);
		}
		EditText editText = (EditText) getChildAt(getDisplayedChild() == 0 ? 1 : 0);
		editText.setText(text);
		editText.setSelection(editText.length());
		showNext();
	}

	void clear() {
		getEditText().setText("");
	}

	int getSelectionStart() {
		return getEditText().getSelectionStart();
	}

	@Override
	protected void onFocusChanged(boolean gain, int direction, Rect prev) {
		if (!gain) {
			requestFocus();
		}
	}

	/**
	 * 计算器显示区切换内容时的滚动方向
	 */
	public enum Scroll {
		UP, DOWN, NONE
	}
}
