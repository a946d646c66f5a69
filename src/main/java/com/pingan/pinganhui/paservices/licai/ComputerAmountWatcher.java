/*
 * Keeps the rate field to two digits after the decimal point. Once the rate field's trimmed text
 * has more than that, the watcher trims one character from the edited text.
 */
package com.pingan.pinganhui.paservices.licai;

import android.text.Editable;
import android.text.TextWatcher;

final class ComputerAmountWatcher implements TextWatcher {
    final ComputerActivity activity;

    ComputerAmountWatcher(ComputerActivity computeractivity) {
        activity = computeractivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = activity.rateEdit.getText().toString().trim().indexOf(".");
        // For example, trimmed "3.456" gives i = 1 and 5 - 1 - 1 = 3 digits after the point, so
        // the character at index i + 3 = 4 is deleted. The check i > 0 skips text that has no
        // point or starts with one.
        if (i > 0 && -1 - i + (activity.rateEdit.getText().toString().trim()).length() > 2)
            editable.delete(i + 3, 1 + (i + 3));
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
