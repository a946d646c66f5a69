/*
 * Handles a tap on a rebate order row. It remembers the chosen FanliBean and opens
 * AccountingActivity prefilled as an expense from it, waiting for a result under request code 1.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.ExternalId;
import com.pingan.pinganhui.paservices.wacai.data.FanliBean;

final class FanliItemClickListener implements AdapterView.OnItemClickListener {
	final AddFanliActivity activity;

	FanliItemClickListener(AddFanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedBean = (FanliBean) activity.fanliList.get(position);
		Intent intent = new Intent(activity, AccountingActivity.class);
		intent.putExtra("accounting_type", 0);
		// Money is formatted to two decimals, so 12.5 becomes "12.50".
		intent.putExtra("accounting_money", String.format("%.2f",
				activity.selectedBean.getMoney()));
		// ExternalId links the new record to this order through the TAOBAO type and the bean id.
		// The same id is also written into the comment.
		intent.putExtra("externalId", new ExternalId(ExternalId.Type.TAOBAO,
				activity.selectedBean.getId()));
		intent.putExtra("accounting_time", activity.selectedBean.getTime());
		intent.putExtra("category", "购物>购物其他");
		intent.putExtra("comment", "淘宝返利订单号:" + activity.selectedBean.getId());
		intent.putExtra("from", 2);
		activity.startActivityForResult(intent, 1);
	}
}
