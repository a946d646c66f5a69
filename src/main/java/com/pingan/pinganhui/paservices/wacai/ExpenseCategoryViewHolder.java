/*
 * Holds the radio icon and label views of one category row. ExpenseCategoryAdapter fills both
 * fields right after construction and stores the holder as the row's tag.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.ImageView;
import android.widget.TextView;

final class ExpenseCategoryViewHolder {
    final ExpenseCategoryAdapter adapter;
    ImageView iconView;
    TextView labelView;

    ExpenseCategoryViewHolder(ExpenseCategoryAdapter expensecategoryadapter) {
        adapter = expensecategoryadapter;
    }
}
