/*
 * Translates number pad clicks into key names such as "zero", "dot", "backspace" or "confirm" and
 * passes them to the BaseNumberInputView listener; clicks on other view ids are ignored.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.view.View;

import com.pingan.pinganhui.R;

final class NumberPadClickListener implements View.OnClickListener {

	final BaseNumberInputView view;

	NumberPadClickListener(BaseNumberInputView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// With no listener set, clicks are dropped before the id is read.
		if (view.listener == null) {
			return;
		}
		// Each id maps to one fixed lowercase name, which NumberInputListener forwards unchanged
		// to NumberInputView.onKeyPressed, so these strings link the pad and the input view.
		switch (v.getId()) {
		case R.id.key_zero:
			view.listener.onSelection("zero");
			break;
		case R.id.key_one:
			view.listener.onSelection("one");
			break;
		case R.id.key_two:
			view.listener.onSelection("two");
			break;
		case R.id.key_three:
			view.listener.onSelection("three");
			break;
		case R.id.key_four:
			view.listener.onSelection("four");
			break;
		case R.id.key_five:
			view.listener.onSelection("five");
			break;
		case R.id.key_six:
			view.listener.onSelection("six");
			break;
		case R.id.key_seven:
			view.listener.onSelection("seven");
			break;
		case R.id.key_eight:
			view.listener.onSelection("eight");
			break;
		case R.id.key_nine:
			view.listener.onSelection("nine");
			break;
		case R.id.key_confirm:
			view.listener.onSelection("confirm");
			break;
		case R.id.key_backspace:
			view.listener.onSelection("backspace");
			break;
		case R.id.key_computer:
			view.listener.onSelection("computer");
			break;
		case R.id.key_dot:
			view.listener.onSelection("dot");
			break;
		}
	}
}
