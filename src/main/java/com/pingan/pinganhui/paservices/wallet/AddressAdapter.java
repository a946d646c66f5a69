/*
 * Feeds an address list view from the activity's addressListBean.addressList, inflating
 * address_item rows and filling each with recipient name, mobile number and address text. Rows are
 * recycled through an AddressItemHolder kept as the view tag, and each row's border drawable
 * depends on where the row sits in the list.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class AddressAdapter extends BaseAdapter {
	/**
	 * Holder and address of the row bound most recently; getView overwrites both on every call, so
	 * they carry no per-row state.
	 */
	AddressItemHolder holder;
	com.pingan.pinganhui.bean.AddressListBean.AddressBean address;
	
	final AddressListActivity activity;
	
	AddressAdapter(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.addressListBean.addressList.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row has its child views looked up once and cached in the tag; a recycled row
		// reuses that cache.
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.address_item, parent, false);
			holder = new AddressItemHolder(this);
			
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.address_item_layout);
			holder.labelView = (TextView)convertView.findViewById(R.id.address_item_label);
			holder.valueView = (TextView)convertView.findViewById(R.id.address_item_value);
			holder.dateView = (TextView)convertView.findViewById(R.id.address_item_date);
			
			convertView.setTag(holder);
		}
		else {
			holder = (AddressItemHolder)convertView.getTag();
		}
		
		// First row gets border_one, last row border_three, every other row border_two; with a
		// single address, position 0 is also the last row but takes the first-row border.
		if(position == 0){
			holder.layout.setBackgroundResource(R.drawable.layout_border_one);
		}else if(position == this.getCount() - 1){
			holder.layout.setBackgroundResource(R.drawable.layout_border_three);
		}else{
			holder.layout.setBackgroundResource(R.drawable.layout_border_two);
		}

		address = this.activity.addressListBean.addressList.get(position);
		holder.labelView.setText("收件人: " + address.name);
		holder.valueView.setText("手机号码: " + address.mobile);
		// The address line joins address and street directly, with no separator between them.
		holder.dateView.setText("收货地址："+ address.address+address.street );
		
		return convertView;
	}
}
