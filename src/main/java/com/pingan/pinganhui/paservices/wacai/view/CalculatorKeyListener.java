/*
 * Key listener for the calculator display that takes its accepted characters from
 * CalculatorDisplay and reports the TYPE_NULL input type.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

final class CalculatorKeyListener extends NumberKeyListener {

	final CalculatorDisplay display;

	CalculatorKeyListener(CalculatorDisplay display) {
		this.display = display;
	}

	@Override
	protected final char[] getAcceptedChars() {
		return CalculatorDisplay.acceptedChars;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Returning null accepts the text as typed, bypassing NumberKeyListener's own
		// accepted-character filtering.
		return null;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_NULL;
	}

}
