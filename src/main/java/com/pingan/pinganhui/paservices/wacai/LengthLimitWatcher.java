/*
 * Caps the text of EditTextActivity's editText at maxLength and shows the number of characters
 * left in countView.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.text.Editable;
import android.text.TextWatcher;

final class LengthLimitWatcher implements TextWatcher {
    LengthLimitWatcher(EditTextActivity editTextActivity) {
	activity = editTextActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
	int beforeLength = s.length();
	// remain goes negative while the text is over the limit; for example, 12 characters with
	// maxLength 10 gives -2.
	int remain = activity.maxLength - beforeLength;
	activity.countView.setText("" + remain);

	selectionStart = activity.editText.getSelectionStart();
	selectionEnd = activity.editText.getSelectionEnd();
	// The check uses previousText, the sequence last passed to beforeTextChanged. When it is over
	// the limit, the range from one before the selection start to the selection end is removed.
	if (previousText.length() > activity.maxLength) {
	    s.delete(selectionStart - 1, selectionEnd);
	    // The caret offset is kept in a local because setText resets the caret.
	    int tempSelection = selectionStart - 1;
	    // setText fires this watcher again, so the count and the check run once more on the
	    // shortened text.
	    activity.editText.setText(s);
	    activity.editText.setSelection(tempSelection);
	}
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
	previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private CharSequence previousText;
    final EditTextActivity activity;
    private int selectionStart;
    private int selectionEnd;

}
