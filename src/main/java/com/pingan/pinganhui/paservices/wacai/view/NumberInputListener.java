/*
 * Forwards each key name chosen on a number input view unchanged to NumberInputView.onKeyPressed.
 */
package com.pingan.pinganhui.paservices.wacai.view;

final class NumberInputListener implements BaseNumberInputView.OnNumberInputViewListener {

	final NumberInputView view;

	NumberInputListener(NumberInputView view) {
		this.view = view;
	}

	@Override
	public final void onSelection(String num) {
		view.onKeyPressed(num);
	}

}
