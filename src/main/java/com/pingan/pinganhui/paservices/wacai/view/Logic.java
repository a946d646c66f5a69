/*
 * Runs the logic behind a calculator display. It evaluates the display text with the arity
 * `Symbols` engine and keeps the last result and an error flag. It also records inputs in a
 * `History` so that undo and redo can step through earlier results. On enter, the text is
 * committed to history, evaluated, capped at `maxValue` and written back. `lastText` then lets
 * clear and `hasChanged` tell whether the display still shows that result.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pingan.pinganhui.R;

import org.javia.arity.Symbols;
import org.javia.arity.SyntaxException;
import org.javia.arity.Util;

public class Logic {
	private Context context;
	private Symbols symbols = new Symbols();
	private CalculatorDisplay display;

	private History history;
	/**
	 * Holds the text last shown as a result. Comparing the display against it tells whether the
	 * user has typed since the last evaluation.
	 */
	private String lastText = "";
	private boolean error = false;
	private int precision = 0;

	private final double maxValue = 9.999999999999E10;//每条记录上限约1000亿
	
	private final String errorText;


	public Logic(Context context, History hist, CalculatorDisplay disp,
			Button viewDelete) {
		this.context = context;
		errorText = context.getResources().getString(R.string.error);
		history = hist;
		display = disp;

		display.setLogic(this);

		display.setText(history.getCurrentResult(), CalculatorDisplay.Scroll.NONE);

		lastText = "";
		error = false;
	}

	/**
	 * The minus accepted here is the display glyph −, not ASCII '-'. `/` and `*` are accepted
	 * alongside ÷ and ×.
	 */
	static boolean isOperator(char c) {
		String ops = "+−×÷/*";
		return ops.indexOf(c) != -1;
	}

	private void clearAll() {
		display.setText("", CalculatorDisplay.Scroll.NONE);
		resetState();
	}

	final void resetState() {
		lastText = "";
		error = false;
		// Stores the display text, which is empty after `clearAll`, as the history's current
		// input.
		history.setCurrentInput(getText());
	}

	final void setPrecision(int p) {
		precision = p;
	}

	/** A single operator as input, e.g. "+", always counts as a change */
	final boolean hasChanged(String input) {
		String text = getText();
		// While `error` is set this always returns false. Otherwise any one of three things counts
		// as a change: the text differs from the last result, the input is a single operator, or
		// the cursor is not at the end.
		return !error
				&& (!lastText.equals(text)
						|| (input.length() == 1 && isOperator(input.charAt(0))) || (display
						.getSelectionStart() != text.length()));
	}

	final boolean isCursorAtEdge(boolean left) {
		EditText editText = display.getEditText();
		int cursor = editText.getSelectionStart();
		if (left)
			return (cursor == 0);
		else
			return (cursor >= editText.length());
	}

	/**
	 * REQUIRES: text must be syntactically correct
	 * 
	 * Does calculations and sets error when the result is NaN.
	 */
	final String evaluate(String text) throws SyntaxException {
		if (text.trim().equals("")) {
			return "";
		}
		// Strips every trailing operator, so "12+3×" evaluates as "12+3" and "5+×" as "5".
		int n = text.length(); // to drop trailing binary operators
		while (n > 0 && isOperator(text.charAt(n - 1))) {
			text = text.substring(0, n - 1);
			n--;
		}

		double result = symbols.eval(text);
		String resultText = Util.doubleToString(result, precision, 1);
		// A NaN result sets `error`, so `hasChanged` reports false and the next clear press clears
		// everything.
		if (resultText.equals("NaN")) {
			error = true;
			return errorText;
		} else {
			// Converts ASCII minus to the display glyph, so -2.5 shows as "−2.5" and an infinite
			// result shows as ∞.
			return resultText.replace('-', '−').replace("Infinity", "∞");
		}
	}

	final void onClearPressed() {
		String text = getText();
		// A first press while the display differs from the last result clears only the display. A
		// press when the text equals that result, or in the error state, also resets `lastText`,
		// `error` and the history input.
		if (text.equals(lastText) || error) {
			clearAll();
		} else {
			display.clear();
			lastText = "";
		}
	}

	final void onClearAllPressed() {
		clearAll();
	}

	final void redo() {
		String text = getText();
		// Stores unevaluated edits as the current history input before moving, so stepping away
		// does not lose them.
		if (!text.equals(lastText)) {
			history.setCurrentInput(text);
		}
		// Redo steps with `moveBack` and scrolls down; undo uses `moveForward` and scrolls up.
		if (history.moveBack()) {
			display.setText(history.getCurrentResult(), CalculatorDisplay.Scroll.DOWN);
		}
	}

	final void undo() {
		String text = getText();
		if (!text.equals(lastText)) {
			history.setCurrentInput(text);
		}
		if (history.moveForward()) {
			display.setText(history.getCurrentResult(), CalculatorDisplay.Scroll.UP);
		}
	}

	public String getText() {
		return display.getText().toString();
	}

	/** Inserts text into the display without evaluating it */
	public void insert(String insert) {
		display.insert(insert);
	}


	public String onEnter() {
		String disp = getText();
		// An unchanged display returns the previous result without committing it to history again.
		if (disp.equals(lastText)) {
			lastText = disp;
		} else {
			history.commit(disp);
			try {
				lastText = evaluate(disp);
				// For example, 123456789012 is at least 9.999999999999E10, so the result becomes
				// the string "9.999999999999E10" and a toast is shown.
				if (Double.valueOf(lastText) >= maxValue) {
					lastText = maxValue+"";
					Toast.makeText(context, "金额超出有效范围", Toast.LENGTH_SHORT).show();
				}
			} catch (SyntaxException ex) {
				error = true;
				lastText = errorText;
			} catch (NumberFormatException ex) {
				// result is not a plain number (error text, "−", "∞" or empty); keep it as is
			}
			String showText = lastText;
			display.setText(showText, CalculatorDisplay.Scroll.UP);
		}
		return lastText;
	}
	
	
}
