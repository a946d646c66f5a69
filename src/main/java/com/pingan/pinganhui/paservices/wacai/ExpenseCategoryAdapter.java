/*
 * Renders ExpensePkActivity's categoryItems as radio-style rows. A selected item gets the selected
 * radio drawable and the highlight text color; other items get the normal drawable and black text.
 * The adapter holds no data of its own and reads the activity's list on every call, so a change
 * appears once notifyDataSetChanged runs. Row views are inflated once and reused through an
 * ExpenseCategoryViewHolder kept in the view tag.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;

/**
 * Adapter for category rows. The selection state lives on each ExpenseCategoryItem in
 * activity.categoryItems.
 */
final class ExpenseCategoryAdapter extends BaseAdapter {
    final ExpensePkActivity activity;

    ExpenseCategoryAdapter(ExpensePkActivity expensepkactivity) {
        activity = expensepkactivity;
    }

    @Override
    public final int getCount() {
        // A null list and an empty list both give zero rows, so a null categoryItems shows an
        // empty list rather than being indexed.
        return activity.categoryItems != null && activity.categoryItems.size() > 0 ? activity.
                categoryItems.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        // No item or id is exposed. A caller that needs the clicked row has to index
        // activity.categoryItems by position itself.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ExpenseCategoryViewHolder expensecategoryviewholder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.listitem_item_selected, null);
            expensecategoryviewholder = new ExpenseCategoryViewHolder(
                    this);
            expensecategoryviewholder.iconView = (ImageView) view.
                    findViewById(R.id.radio);
            expensecategoryviewholder.labelView = (TextView) view.
                    findViewById(R.id.item);
            view.setTag(expensecategoryviewholder);
        } else {
            expensecategoryviewholder = (ExpenseCategoryViewHolder) view.getTag();
        }
        // The cast assumes every element of categoryItems is an ExpenseCategoryItem.
        ExpenseCategoryItem expensecategoryitem = (ExpenseCategoryItem) activity.
                categoryItems.get(i);
        // Both branches set the drawable and the text color, because a recycled row may still
        // carry the other state.
        if (expensecategoryitem.selected) {
            expensecategoryviewholder.iconView.setBackgroundResource(
                    R.drawable.popup_radio_selected);
            expensecategoryviewholder.labelView.setTextColor(activity.getResources().
                    getColor(R.color.color_pupop_selected));
        } else {
            expensecategoryviewholder.iconView.setBackgroundResource(R.drawable.popup_radio_normal);
            expensecategoryviewholder.labelView.setTextColor(activity.getResources().
                    getColor(R.color.text_black));
        }
        expensecategoryviewholder.labelView.setText(expensecategoryitem.name);
        return view;
    }
}
