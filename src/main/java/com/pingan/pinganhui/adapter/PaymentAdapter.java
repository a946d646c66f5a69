/*
 * Lists fixed recurring records, one row each with "name/cycle" and the amount in yuan. Expense
 * records and income records get different amount colours. Data can be given in the constructor or
 * later through setDatas, which refreshes the list; with no data the list is empty.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.data.FixedExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedIncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedRecord;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Null until data is supplied; getCount and getItem then act as if the list were empty.
	 */
	private List<FixedRecord> records = null;
	
	public PaymentAdapter(Context context) {
		super();
		this.context = context;
	}

	public PaymentAdapter(Context context, List<FixedRecord> records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return this.records != null ? this.records.size() : 0;
	}

	@Override
	public FixedRecord getItem(int position) {
		return this.records != null ? this.records.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before view reuse; it is non-null whenever getCount reported this position.
		FixedRecord data = this.getItem(position);
		PaymentViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.payment_list_item, null);
			holder = new PaymentViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PaymentViewHolder) convertView.getTag();
		}
		
		// Joins name and cycle text with a slash, e.g. "Rent" and "Monthly" give "Rent/Monthly";
		// String.valueOf turns a null name into "null".
		holder.getNameText().setText(new StringBuilder(String.valueOf(data.getName())).append("/").append(data.getCycle().getText()).toString());
		holder.getValueText().setText(UnitUtil.getYuan(data.getMoney()));
		
		// Only these two subclasses set a colour; any other FixedRecord keeps the colour from the
		// recycled view.
		if (data instanceof FixedExpenseRecord) {
			holder.getValueText().setTextColor(context.getResources().getColor(R.color.color_paycommission_money));
		} else if (data instanceof FixedIncomeRecord) {
			holder.getValueText().setTextColor(context.getResources().getColor(R.color.color_doing));
		}
		
		return convertView;
	}

	public void setDatas(List<FixedRecord> datas) {
		this.records = datas;
		this.notifyDataSetChanged();
	}

}
