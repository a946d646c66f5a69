/*
 * Shows line-chart data points in a list view, one row per point, with a "year-month" label and
 * the amount formatted by UnitUtil.getYuan. setLineChartSpecs swaps in the whole list and tells
 * the view to redraw. Until it is first called, the adapter reports zero rows. getView reuses row
 * views and keeps their two text views in a holder stored as the view tag.
 */
package com.pingan.pinganhui.paservices.wacai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.LineChartView;

import java.util.List;

public class LineChartSpecAdapter extends BaseAdapter {

    private final Context context;
    private List<LineChartView.LineChartSpec> specs;

    public LineChartSpecAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before data arrives.
        return specs != null ? specs.size() : 0;
    }

    @Override
    public LineChartView.LineChartSpec getItem(final int position) {
        return specs != null ? specs.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * A new row is inflated and given a holder only when there is no recycled view. A recycled
     * view already carries its holder in its tag, so findViewById is not repeated for it.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LineChartViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wc_pie_adapter_item, null);

            holder = new LineChartViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.wc_date_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.listitem_linechart_money);
            convertView.setTag(holder);
        } else {
            holder = (LineChartViewHolder) convertView.getTag();
        }

        LineChartView.LineChartSpec spec = getItem(position);
        // The label is the spec's year and month joined by a single hyphen.
        holder.dateText.setText(new StringBuilder().append(spec.year).append("-").append(spec.month).toString());
        holder.moneyText.setText(UnitUtil.getYuan(spec.money));

        return convertView;
    }

    /**
     * The caller's list is kept by reference, so later changes to it appear on the next redraw.
     * notifyDataSetChanged makes the attached view ask again for the count and the rows.
     */
    public void setLineChartSpecs(final List<LineChartView.LineChartSpec> specs) {
        this.specs = specs;
        notifyDataSetChanged();
    }
}
