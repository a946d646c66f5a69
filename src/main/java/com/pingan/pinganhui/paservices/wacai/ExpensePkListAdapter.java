/*
 * Shows ExpensePkActivity's expensePkStats as comparison rows. Each row has two plain values, two
 * values followed by "%" and a label. getView reuses inflated rows through an ExpensePkViewHolder
 * kept in the view tag. It then copies the ExpensePkStats at that position into the five text
 * views.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

/**
 * List adapter for the PK statistics rows. Every call reads activity.expensePkStats directly, so a replaced
 * list appears only after the list view is refreshed.
 */
final class ExpensePkListAdapter extends BaseAdapter {
    final ExpensePkActivity activity;

    ExpensePkListAdapter(ExpensePkActivity expensepkactivity) {
        activity = expensepkactivity;
    }

    @Override
    public final int getCount() {
        // A null list and an empty list both give zero rows, so a null expensePkStats shows an
        // empty list instead of being read.
        return activity.expensePkStats != null && activity.expensePkStats.size() > 0 ? activity.
                expensePkStats.size() : 0;
    }

    /**
     * No item or id is exposed. Row data is read by position from activity.expensePkStats.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ExpensePkViewHolder expensepkviewholder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.listitem_expense_pk, null);
            expensepkviewholder = new ExpensePkViewHolder(
                    this);
            // Field names do not match the layout ids: amountView gets myExpense, countView gets
            // othersExpense, ratioView gets myPercent and percentView gets othersPercent.
            expensepkviewholder.amountView = (TextView) view.findViewById(
                    R.id.myExpense);
            expensepkviewholder.countView = (TextView) view.findViewById(
                    R.id.othersExpense);
            expensepkviewholder.ratioView = (TextView) view.findViewById(
                    R.id.myPercent);
            expensepkviewholder.percentView = (TextView) view.findViewById(
                    R.id.othersPercent);
            expensepkviewholder.labelView = (TextView) view.findViewById(
                    R.id.item);
            view.setTag(expensepkviewholder);
        } else {
            expensepkviewholder = (ExpensePkViewHolder) view.getTag();
        }
        // The cast assumes every element of expensePkStats is an ExpensePkStats.
        ExpensePkStats expensepkstats = (ExpensePkStats) activity.expensePkStats.
                get(i);
        // StringBuilder.append turns each value into its default string form. For example, if the
        // third value is 12.5, the ratio view shows "12.5%". The first two values get no suffix.
        expensepkviewholder.amountView.setText((new StringBuilder()).append(
                expensepkstats.getFirstValue()).toString());
        expensepkviewholder.countView.setText((new StringBuilder()).append(
                expensepkstats.getSecondValue()).toString());
        expensepkviewholder.ratioView.setText((new StringBuilder()).append(
                expensepkstats.getThirdValue()).append("%").toString());
        expensepkviewholder.percentView.setText((new StringBuilder()).append(
                expensepkstats.getFourthValue()).append("%").toString());
        expensepkviewholder.labelView.setText(expensepkstats.getLabel());
        return view;
    }
}
