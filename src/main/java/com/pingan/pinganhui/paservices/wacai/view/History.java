/*
 * Keeps up to 100 entries, the last of which is always the working line, with index marking the
 * entry shown. commit files a new expression just before the working line, moveBack and
 * moveForward walk index within bounds, and write saves the size, the entries and the index in the
 * order the reading constructor expects.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.widget.BaseAdapter;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

public class History {
	BaseAdapter observer;
	Vector<HistoryEntry> entries = new Vector<HistoryEntry>();
	int index;

	History() {
		entries.clear();
		entries.add(new HistoryEntry(""));
		index = 0;
		notifyObserver();
	}

	History(int version, DataInput in) throws IOException {
		if (version <= 0) {
			throw new IOException("invalid version " + version);
		}
		int size = in.readInt();
		for (int i = 0; i < size; ++i) {
			entries.add(new HistoryEntry(version, in));
		}
		index = in.readInt();
	}

	private void notifyObserver() {
		if (observer != null)
			observer.notifyDataSetChanged();
	}

	private HistoryEntry currentEntry() {
		return entries.elementAt(index);
	}

	final void write(DataOutput out) throws IOException {
		out.writeInt(entries.size());
		for (HistoryEntry entry : entries) {
			entry.write(out);
		}
		out.writeInt(index);
	}

	final void setCurrentInput(String in) {
		currentEntry().setInput(in);
	}

	final boolean moveBack() {
		boolean success = false;
		if (index > 0) {
			--index;
			success = true;
		}
		return success;
	}

	final void commit(String expression) {
		// Editing a recalled entry changes only its input; resetting it here restores it to its
		// expression.
		currentEntry().resetInput();
		if (entries.size() >= 100) {
			entries.remove(0);
		}
		
		// A repeat of the latest committed expression is skipped. From ["1+1", ""], committing
		// "2*3" gives ["1+1", "2*3", ""] and index 2.
		if (entries.size() < 2 || !expression.equals(entries.elementAt(entries.size() - 2).getExpression())) {
			entries.insertElementAt(new HistoryEntry(expression), entries.size() - 1);
		}
		
		index = entries.size() - 1;	
		notifyObserver();
	}

	final boolean moveForward() {
		boolean success = false;
		if (index < entries.size() - 1) {
			++index;
			success = true;
		}
		return success;
	}

	final String getCurrentResult() {
		return currentEntry().getInput();
	}

	public void setObserver(BaseAdapter observer) {
		this.observer = observer;
	}

}
