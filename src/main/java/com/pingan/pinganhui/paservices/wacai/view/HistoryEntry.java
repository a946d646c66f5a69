/*
 * One history item: the committed expression, plus an input copy that can be edited while the
 * entry is recalled and is restored by resetInput.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class HistoryEntry {
	private String expression;
	private String input;

	HistoryEntry(int version, DataInput in) throws IOException {
		if (version <= 0) {
			throw new IOException("invalid version " + version);
		}
		this.expression = in.readUTF();
		this.input = in.readUTF();
	}

	HistoryEntry(String expression) {
		this.expression = expression;
		resetInput();
	}

	final void resetInput() {
		this.input = this.expression;
	}

	/**
	 * Writes the expression and then the input, the order the DataInput constructor reads.
	 * writeUTF throws for strings over 65535 encoded bytes.
	 */
	final void write(DataOutput out) throws IOException {
		out.writeUTF(expression);
		out.writeUTF(input);
	}

	final void setInput(String input) {
		this.input = input;
	}

	final String getInput() {
		return input;
	}

	final String getExpression() {
		return expression;
	}

	@Override
	public String toString() {
		return expression;
	}
}
