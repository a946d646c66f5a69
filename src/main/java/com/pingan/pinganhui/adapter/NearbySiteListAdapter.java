/*
 * Lists points of interest near the user, one row each with name, distance and address. The list
 * passed to the constructor fixes the data and must not be null. Each row's views are found once
 * and kept in a holder stored as the row's tag.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.MKPoiInfoBean;
import com.pingan.pinganhui.paservices.licai.NearbySiteListActivity;

import java.util.List;

public class NearbySiteListAdapter extends BaseAdapter {

	private List<MKPoiInfoBean> sites = null;
	private NearbySiteListActivity activity = null;
	private LayoutInflater inflater = null;
	
	
	public NearbySiteListAdapter(NearbySiteListActivity activity,List<MKPoiInfoBean> infoBeans) {
		this.activity = activity;
		this.sites = infoBeans;
		this.inflater = LayoutInflater.from(this.activity);
	}
	@Override
	public int getCount() {
		// No null check: the constructor's list must be non-null.
		return sites.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built on each call, but for recycled rows it is replaced by the one stored
		// in the tag.
		NearbySiteViewHolder holder = new NearbySiteViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nearbysite_list_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.nearby_site_title_text);
			holder.distanceText = (TextView) convertView.findViewById(R.id.nearby_site_distance_text);
			holder.addressText = (TextView) convertView.findViewById(R.id.nearby_site_address_text);
			
			convertView.setTag(holder);
		} else {
			holder = (NearbySiteViewHolder) convertView.getTag();
		}
		MKPoiInfoBean bean = sites.get(position);
		holder.titleText.setText(bean.name);
		// Concatenating with "" turns the numeric distance into text with no unit or rounding.
		holder.distanceText.setText(bean.distance+"");
		holder.addressText.setText(bean.address);
		return convertView;
	}

}
