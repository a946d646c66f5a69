/*
 * Backs a single-choice list of the values returned by Currency.values(), in that order. The one
 * selected Currency is held here and drawn with a checked box. LocalCurrencySetItemClickListener
 * calls setSelected when a row is tapped, and notifyDataSetChanged then makes the list redraw its
 * rows. Rows reuse a CurrencyViewHolder stored in each view's tag.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.Currency;

final class CurrencyAdapter extends BaseAdapter {
    final LocalCurrencySetActivity activity;
    private Currency currencies[];
    /**
     * Null until setSelected is called, so no row is checked at first. getView compares it to each
     * row's Currency by identity, not equals.
     */
    private Currency selected;

    CurrencyAdapter(LocalCurrencySetActivity localcurrencysetactivity) {
        activity = localcurrencysetactivity;
        currencies = Currency.values();
    }

    public final Currency getSelected() {
        return selected;
    }

    public final Currency getCurrency(int i) {
        return currencies[i];
    }

    public final void setSelected(Currency currency) {
        selected = currency;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return currencies.length;
    }

    @Override
    public final Object getItem(int i) {
        return currencies[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Currency currency = currencies[i];
        CurrencyViewHolder currencyviewholder;
        // A row is inflated only when no recycled view is offered. A recycled view carries its
        // holder in the tag, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.item_selected, null);
            currencyviewholder = new CurrencyViewHolder(this, view);
            view.setTag(currencyviewholder);
        } else {
            currencyviewholder = (CurrencyViewHolder) view.getTag();
        }
        currencyviewholder.getNameView().setText(currency.getStringId());
        // Both branches set the box drawable because a recycled row may still show the previous
        // row's checked state.
        if (selected == currency)
            currencyviewholder.getCheckView().setBackgroundResource(
                    R.drawable.itemcheckbox);
        else
            currencyviewholder.getCheckView().setBackgroundResource(
                    R.drawable.itemuncheckbox);
        return view;
    }

}
