/*
 * Shows pie-chart slices in a list view, one row per slice, with its category, its amount
 * formatted by UnitUtil.getYuan and its percentage text. The amount and percentage are drawn in
 * the slice's own color, so each row matches its slice. setPieChartSpecs swaps in the data and
 * redraws the list; before that the adapter is empty. Row views are reused, and their three text
 * views are kept in a holder stored as the view tag.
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
import com.pingan.pinganhui.paservices.wacai.view.PieChartView;

import java.util.List;

public class PieChartSpecAdapter extends BaseAdapter {

    private final Context context;
    private List<PieChartView.PieChartSpec> specs;

    public PieChartSpecAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no rows until setPieChartSpecs
        // supplies data.
        return specs != null ? specs.size() : 0;
    }

    @Override
    public PieChartView.PieChartSpec getItem(final int position) {
        return specs != null ? specs.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * A new row is inflated only when no recycled view is passed in. A reused row gets its text
     * views back from the holder in its tag instead of looking them up again.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup container) {
        PieChartViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wc_pie_chart_adapter_item, null);

            holder = new PieChartViewHolder();
            holder.categoryText = (TextView) convertView.findViewById(R.id.wc_category_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.wc_money_text);
            holder.percentText = (TextView) convertView.findViewById(R.id.wc_percent_text);
            convertView.setTag(holder);
        } else {
            holder = (PieChartViewHolder) convertView.getTag();
        }

        PieChartView.PieChartSpec spec = getItem(position);
        // The color is read once and set on both the amount and the percentage. The category label
        // keeps whatever color its layout gives it.
        int color = spec.getColor();

        holder.categoryText.setText(spec.getCategory());
        holder.moneyText.setText(UnitUtil.getYuan(spec.getMoney()));
        holder.moneyText.setTextColor(color);
        holder.percentText.setText(spec.getPercentageText());
        holder.percentText.setTextColor(color);

        return convertView;
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged makes the view ask again for
     * getCount and getView.
     */
    public void setPieChartSpecs(final List<PieChartView.PieChartSpec> specs) {
        this.specs = specs;
        notifyDataSetChanged();
    }
}
