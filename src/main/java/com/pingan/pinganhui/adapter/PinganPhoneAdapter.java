/*
 * Adapter that shows PinganPhone entries as rows with an icon and a name. getView reuses a
 * PinganPhoneViewHolder and indents rows whose parentId is set and is not "0". It chooses each
 * row's click action. The WEIXIN constant, matched by identity, opens PAWeixinActivity. Every
 * other entry gets a PinganPhoneClickListener built from this adapter and that phone.
 */
package com.pingan.pinganhui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.PAWeixinActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.PinganPhone;

import java.util.List;

/**
 * 服务热线列表：电话行点击拨号，官方微信行打开微信页面；子项缩进显示在上级电话下面
 */
public class PinganPhoneAdapter extends BaseAdapter {

	final Activity activity;

	private final List<PinganPhone> phones;

	public PinganPhoneAdapter(Activity activity, List<PinganPhone> phones) {
		this.activity = activity;
		this.phones = phones;
	}

	@Override
	public int getCount() {
		return phones.size();
	}

	@Override
	public Object getItem(int position) {
		return phones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PinganPhoneViewHolder holder;
		if (convertView == null) {
			// Inflating against the parent with attach false keeps the row's XML layout params.
			convertView = activity.getLayoutInflater().inflate(R.layout.pingan_phone_item, parent, false);
			holder = new PinganPhoneViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.phone_item_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.phone_item_name);
			convertView.setTag(holder);
		} else {
			holder = (PinganPhoneViewHolder) convertView.getTag();
		}
		// The holder is pointed at the current phone on every bind, so a reused row never keeps
		// the previous entry.
		holder.phone = phones.get(position);
		holder.nameText.setText(holder.phone.getName());
		// 子项（上级不是顶层）缩进
		boolean isSon = !TextUtils.isEmpty(holder.phone.getParentId()) && !"0".equals(holder.phone.getParentId());
		// 24 dp turned into pixels, e.g. 48 px at density 2.0; top-level rows get 0, which clears
		// indent left on a reused row, and the other three sides are always set to 0.
		convertView.setPadding(isSon ? (int) (24 * activity.getResources().getDisplayMetrics().density) : 0, 0, 0, 0);
		// Identity check: only the shared WEIXIN constant matches, not an equal object parsed from
		// JSON.
		if (PinganPhone.WEIXIN == holder.phone) {
			holder.icon.setImageResource(R.drawable.pinganphone_weixin_icon);
			// A new listener is set on every bind, replacing whatever the reused row had before.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, PAWeixinActivity.class));
				}
			});
		} else {
			holder.icon.setImageResource(R.drawable.pinganphone_call_icon);
			convertView.setOnClickListener(new PinganPhoneClickListener(this, holder.phone));
		}
		return convertView;
	}
}
