/*
 * Handles a tap on a row of the phone-bill amount popup. It moves the check mark to the tapped
 * row, then copies that row's face value, product id, amount and points cost into shared state on
 * FillCallsActivity and into a global. The position indexes both cardFaceValues and
 * phoneBillProdList, so those two must stay aligned in order and length.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.GlobalVariables;

final class PhoneBillItemClickListener implements AdapterView.OnItemClickListener {
	PhoneBillItemClickListener(FillCallsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hides the check mark on every child view the list currently holds, so that afterwards
		// only the tapped row shows one.
		for (int i = 0; i < activity.popupList.getChildCount(); i++) {
			activity.popupList.getChildAt(i).findViewById(R.id.ok).setVisibility(View.GONE);
		}
		view.findViewById(R.id.ok).setVisibility(View.VISIBLE);
		GlobalVariables.selectTextMoney = activity.cardFaceValues[position];
		activity.contactSelector.setText(activity.cardFaceValues[position]);
		activity.selectedProdId = activity.phoneBillProdList.get(position).prodId;
		activity.selectedCard = activity.phoneBillProdList.get(position).amount;
		// Null or empty allPoints sets selectedAmount to zero; parseDouble would throw on
		// either.
		if (activity.phoneBillProdList.get(position).allPoints != null && 
				!"".equals(activity.phoneBillProdList.get(position).allPoints)) {
			activity.selectedAmount = Double.parseDouble(activity.phoneBillProdList.get(position).allPoints);
		} else {
			activity.selectedAmount = 0d;
		}
		activity.findViewById(R.id.type_money).setVisibility(View.GONE);
	}
	final FillCallsActivity activity;
}
