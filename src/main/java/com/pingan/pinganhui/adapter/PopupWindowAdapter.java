/*
 * Adapter for the filter popup's list of PopupDataBean names. The owner swaps the data with
 * setDataBean and the chosen name with setSelectedStr. Neither setter refreshes the list, so
 * notifyDataSetChanged must follow for the change to show. getView marks the row whose name equals
 * selectedStr by selecting its text and switching the radio image.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.PopupDataBean;

import java.util.List;

/**
 * 理财产品筛选弹出框的列表，当前选中的筛选条件打勾
 */
public class PopupWindowAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<PopupDataBean> dataBeans;
	/**
	 * 选中的筛选条件名称
	 */
	private String selectedStr = null;

	public PopupWindowAdapter(Context context, List<PopupDataBean> dataBeans) {
		this.inflater = LayoutInflater.from(context);
		this.dataBeans = dataBeans;
	}

	public void setDataBean(List<PopupDataBean> dataBeans) {
		this.dataBeans = dataBeans;
	}

	public void setSelectedStr(String selectedStr) {
		this.selectedStr = selectedStr;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return dataBeans == null ? 0 : dataBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return dataBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popup_filter_item, null);
		}
		String name = dataBeans.get(position).getName();
		TextView nameText = (TextView) convertView.findViewById(R.id.popup_filter_name);
		ImageView radio = (ImageView) convertView.findViewById(R.id.popup_filter_radio);
		nameText.setText(name);
		// A null name is never selected, and a null selectedStr selects nothing; with selectedStr
		// "A" only rows named "A" are marked.
		boolean selected = name != null && name.equals(selectedStr);
		nameText.setSelected(selected);
		// Both states are set on every bind because rows are reused.
		radio.setImageResource(selected ? R.drawable.popup_radio_selected : R.drawable.popup_radio_normal);
		return convertView;
	}
}
