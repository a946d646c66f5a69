/*
 * Adapter over a string array for the drop-down pickers. Each row shows its text, and its ok mark
 * is shown when the text equals any of four selection strings in GlobalVariables, whichever picker
 * is open.
 */
package com.pingan.pinganhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.GlobalVariables;

/**
 * 钱包下拉选择列表（充值面额、加油金额、地区、油卡）：每行一项文字，
 * 文字与 GlobalVariables 中记下的当前选择相同的行显示选中标记 ok。
 */
public class PopListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final String[] items;

	public PopListAdapter(Context context, String[] items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null array shows an empty list; getItem and getView are never reached for it.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only the view is reused; the text and the mark are set again on each call.
			convertView = inflater.inflate(R.layout.pop_list_item, parent, false);
		}
		String item = items[position];
		((TextView) convertView.findViewById(R.id.pop_item_text)).setText(item);
		// The mark is set both ways every time, so a reused row does not keep an old tick.
		convertView.findViewById(R.id.ok).setVisibility(isSelected(item) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * 当前选择：各页面在建列表前和每次选择后写入 GlobalVariables
	 */
	private static boolean isSelected(String item) {
		// equals(null) is false, so unset selections match nothing; a null array element would
		// throw here.
		return item.equals(GlobalVariables.selectTextMoney) || item.equals(GlobalVariables.selectTextCash)
				|| item.equals(GlobalVariables.selectTextArea) || item.equals(GlobalVariables.selectTextOidCard);
	}
}
