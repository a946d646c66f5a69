/*
 * Length filter for ComputerActivity inputs that shows a message, rather than silently cutting the
 * text, when an edit would make the text longer than maxLength.
 */
package com.pingan.pinganhui.paservices.licai;

import android.text.InputFilter;
import android.text.Spanned;

final class InputLengthFilter extends InputFilter.LengthFilter {
    private final int maxLength;
    private final int messageResId;
    final ComputerActivity activity;

    InputLengthFilter(ComputerActivity computerActivity, int i, int i2, int i3) {
        super(i);
        this.activity = computerActivity;
        this.maxLength = i2;
        this.messageResId = i3;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // New length is old length minus the replaced span plus the inserted text; with 5 chars,
        // nothing replaced and 1 char inserted against maxLength 5 this gives 6, so the edit is
        // rejected by returning an empty string.
        if (spanned.toString().length() - (i4 - i3) + charSequence.toString().length() > this.maxLength) {
            ComputerActivity.showToast(this.activity, this.messageResId);
            return "";
        }
        // Edits that fit still pass through the parent LengthFilter, which applies its own limit
        // i.
        return super.filter(charSequence, i, i2, spanned, i3, i4);
    }
}
