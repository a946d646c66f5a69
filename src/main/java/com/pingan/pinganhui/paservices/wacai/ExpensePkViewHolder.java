/*
 * Caches the five text views of one PK statistics row. ExpensePkListAdapter assigns every field
 * after construction and keeps the holder as the row's tag.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.TextView;

final class ExpensePkViewHolder {
    TextView amountView;
    final ExpensePkListAdapter adapter;
    TextView countView;
    TextView labelView;
    TextView percentView;
    TextView ratioView;

    ExpensePkViewHolder(ExpensePkListAdapter expensepklistadapter) {
        adapter = expensepklistadapter;
    }
}
