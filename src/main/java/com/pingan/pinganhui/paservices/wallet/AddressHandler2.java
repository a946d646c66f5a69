/*
 * Updates AffirmActivity's delivery-address row from activity.addressListBean when a message
 * arrives, and does nothing once mIsExit is set. Message 0 only chooses between the prompts 选择配送地址
 * (choose) and 新建配送地址 (create) and sets hasAddress. Message 1 copies the first address into the
 * activity's recipient fields and shows them in the row.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

final class AddressHandler2 extends Handler {

	final AffirmActivity activity;

	AddressHandler2(AffirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (!activity.mIsExit) {
			// A "0000" status with a null or empty list matches neither branch, so hasAddress and
			// the label keep their earlier values.
			if (message.what == 0) {
				if ("0000".equals(activity.addressListBean.statusCode)) {
					if (activity.addressListBean.addressList != null && activity.addressListBean.addressList.size() > 0) {
						activity.hasAddress = true;
						((TextView) activity.findViewById(R.id.count_address_select_value)).setText("选择配送地址");
					}
				} else {
					activity.hasAddress = false;
					((TextView) activity.findViewById(R.id.count_address_select_value)).setText("新建配送地址");
				}
			} else if (message.what == 1) {
				// Entry 0 becomes the chosen address; the label joins province, city, area and
				// street with no separators before passing through CommonHelper.ToDBC.
				if ("0000".equals(activity.addressListBean.statusCode) && activity.addressListBean.addressList != null && activity.addressListBean.addressList.size() > 0) {
					activity.addressId = activity.addressListBean.addressList.get(0).addressId;
					activity.recipientName = activity.addressListBean.addressList.get(0).name;
					activity.province = activity.addressListBean.addressList.get(0).province;
					activity.city = activity.addressListBean.addressList.get(0).city;
					activity.area = activity.addressListBean.addressList.get(0).area;
					activity.address = activity.addressListBean.addressList.get(0).street;
					
					((TextView) activity.findViewById(R.id.count_address_select_value)).setText(CommonHelper.ToDBC("收货人: " + activity.recipientName + "  收货地址: " + activity.province + activity.city + activity.area + activity.address));
					
					activity.hasAddress = true;
				}

			}
		}
	}

}
