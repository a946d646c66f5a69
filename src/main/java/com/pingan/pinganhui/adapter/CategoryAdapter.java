/*
 * Lists account categories in one of two styles chosen by the sub flag: a top-level style with
 * icon and name, or a sub style with description text and a clickable arrow. In sub style the
 * arrow carries its category as a tag and shares one listener, so the listener can tell which row
 * was tapped. Data changes through setDatas refresh the list at once. setSub and setListener only
 * apply to views bound afterwards.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private Context context = null;
	private List<AccountCategory> datas = null;
	/**
	 * Selects the row style in getView; changing it does not notify the list, so it shows on the
	 * next rebind.
	 */
	private boolean sub = false;
	/**
	 * Shared by every arrow in sub style; it reads the tapped row's AccountCategory from the
	 * arrow's tag.
	 */
	private OnClickListener clickListener;
	
	public CategoryAdapter(Context context, List<AccountCategory> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row in that case.
		return this.datas != null ? this.datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.datas != null ? this.datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.category_list_item, null);
			holder = new CategoryViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		// Each branch sets all four visibilities, because a recycled row may have been bound in
		// the other style.
		if (this.sub) {
			holder.getIcon().setVisibility(View.GONE);
			holder.getArrow().setVisibility(View.VISIBLE);
			holder.getDescText().setVisibility(View.VISIBLE);
			holder.getNameText().setVisibility(View.GONE);
			
			// The tag is what lets the shared click listener find the category behind the tapped
			// arrow.
			holder.getArrow().setTag(datas.get(position));
			holder.getArrow().setOnClickListener(this.clickListener);
			
			holder.getDescText().setText(datas.get(position).getName());
		} else {
			holder.getIcon().setVisibility(View.VISIBLE);
			holder.getArrow().setVisibility(View.GONE);
			holder.getNameText().setVisibility(View.VISIBLE);
			holder.getDescText().setVisibility(View.GONE);
			
			holder.getNameText().setText(datas.get(position).getName());
		}
		return convertView;
	}

	public void setDatas(List<AccountCategory> datas) {
		this.datas = datas;
		this.notifyDataSetChanged();
	}

	public void setListener(OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setSub(boolean sub) {
		this.sub = sub;
	}

}
