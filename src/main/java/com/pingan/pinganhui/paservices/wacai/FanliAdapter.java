/*
 * Feeds the rebate list of AddFanliActivity, with the row count following the activity's
 * fanliList. Each row shows the first order's image and item title, plus the bean's id, time and
 * amount. Rows are inflated once and reused through a FanliViewHolder kept as the view tag.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.data.FanliBean;

final class FanliAdapter extends BaseAdapter {
    FanliAdapter(AddFanliActivity activity) {
	this.activity = activity;
    }

    @Override
    public final int getCount() {
	// A null list and an empty list both give zero rows.
	return (activity.fanliList == null || activity.fanliList.size() <= 0) ? 0
		: activity.fanliList.size();
    }

    /**
     * getItem and getItemId return null and 0, so row data has to be read from fanliList by
     * position.
     */
    @Override
    public final Object getItem(int position) {
	return null;
    }

    @Override
    public final long getItemId(int position) {
	return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	FanliViewHolder holder = null;
	// A new row is inflated and its five views looked up once. A recycled row gets them back from
	// its tag without any findViewById calls.
	if (convertView == null) {
	    convertView = LayoutInflater.from(activity).inflate(
		    R.layout.wacai_fanli_list_item, null);
	    holder = new FanliViewHolder(this);
	    holder.icon = (ImageView) convertView
		    .findViewById(R.id.wacai_fanliitem_icon);
	    holder.titleView = (TextView) convertView
		    .findViewById(R.id.wacai_fanliitem_title);
	    holder.orderIdView = (TextView) convertView
		    .findViewById(R.id.wacai_fanliitem_orderid);
	    holder.timeView = (TextView) convertView
		    .findViewById(R.id.wacai_fanliitem_date);
	    holder.amountView = (TextView) convertView
		    .findViewById(R.id.wacai_fanliitem_amount);

	    convertView.setTag(holder);
	} else {
	    holder = (FanliViewHolder) convertView.getTag();
	}

	FanliBean fanliBean = activity.fanliList.get(position);
	// Each bean must hold at least one order, since element 0 supplies both the image URL and the
	// title.
	String url = fanliBean.getOrderList().get(0).getTaobaoApiUrl();
	// The URL is stored on the icon under R.id.tag_imgurl before the load starts, so a reused icon
	// always carries its current row's URL.
	holder.icon.setTag(R.id.tag_imgurl, url);
	activity.inflateTaobaoImage(url, holder.icon, R.drawable.discovery_right);
	holder.titleView.setText(fanliBean.getOrderList().get(0).getItemTitle());
	holder.orderIdView.setText("订单号:" + fanliBean.getId());
	holder.timeView.setText("时间:" + fanliBean.getTime());
	holder.amountView.setText("金额:" + fanliBean.getMoney());
	return convertView;
    }

    final AddFanliActivity activity;

}
