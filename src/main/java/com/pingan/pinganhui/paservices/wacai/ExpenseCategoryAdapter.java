package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter for category rows. The selection state lives on each ExpenseCategoryItem in
 * activity.categoryItems.
 */
final class ExpenseCategoryAdapter extends BaseAdapter {
    final ExpensePkActivity activity;

    ExpenseCategoryAdapter(ExpensePkActivity expensepkactivity) {
        activity = expensepkactivity;
    }

    /**
     * Zero when categories is null or empty.
     */
    @Override
    public final int getCount() {
        return activity.categoryItems != null && activity.categoryItems.size() > 0 ? activity.
                categoryItems.size() : 0;
    }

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
        ExpenseCategoryViewHolder expensecategoryviewholder;
        // The holder is created once per inflated row and then reused through the view tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    0x7f030087, null);
            expensecategoryviewholder = new ExpenseCategoryViewHolder(
                    this);
            expensecategoryviewholder.iconView = (ImageView) view.
                    findViewById(0x7f0902d4);
            expensecategoryviewholder.labelView = (TextView) view.
                    findViewById(0x7f0902d1);
            view.setTag(expensecategoryviewholder);
        } else {
            expensecategoryviewholder = (ExpenseCategoryViewHolder) view.getTag();
        }
        ExpenseCategoryItem expensecategoryitem = (ExpenseCategoryItem) activity.
                categoryItems.get(i);
        // Both branches set the background and the text colour. Without that, a recycled row would
        // keep the look of the row it showed before.
        if (expensecategoryitem.selected) {
            expensecategoryviewholder.iconView.setBackgroundResource(
                    0x7f020224);
            expensecategoryviewholder.labelView.setTextColor(activity.getResources().
                    getColor(0x7f070019));
        } else {
            expensecategoryviewholder.iconView.setBackgroundResource(0x7f020221);
            expensecategoryviewholder.labelView.setTextColor(activity.getResources().
                    getColor(0x7f070011));
        }
        expensecategoryviewholder.labelView.setText(expensecategoryitem.name);
        return view;
    }
}
