/*
 * Handler callback for FillCallsActivity that reacts to request results posted with a code in
 * arg1, after dismissing the loading dialog. Depending on the code, it fills the product selector
 * and popup from cardsParser, checks points before opening ConfirmFillingCallInfoActivity, or
 * shows a dialog. Returning false lets a Handler that uses this callback also run its own
 * handleMessage.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.common.UserInfoCommon;

final class FillCallsHandler implements Handler.Callback {

	final FillCallsActivity activity;

	FillCallsHandler(FillCallsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message message) {
		if (!activity.mIsExit) {
			activity.dialogTools.dismissLoadingdialog();
			// arg1 picks the result: 1111 error, 0 product list, 1234 confirm, 10000 failure
			// message.
			if (message.arg1 == 1111) {
				activity.dialogTools.showOneButtonAlertDialog(activity.responseMessage2, activity, false);
			}
			else if (message.arg1 == 0) {
				// The first product becomes the default; an empty list is skipped.
				activity.phoneBillProdList = activity.cardsParser.phoneBillProdList;
				// An empty list returns before the selector is touched, so the earlier selection
				// and popup stay as they were.
				if (activity.phoneBillProdList.isEmpty()) {
					return false;
				}
				activity.contactSelector.setText(activity.phoneBillProdList.get(0).amount + "元(" + activity.phoneBillProdList.get(0).allPoints + "分)");
				activity.selectedProdId = activity.phoneBillProdList.get(0).prodId;
				activity.selectedCard = activity.phoneBillProdList.get(0).amount;
				// A null or empty allPoints leaves selectedAmount at its previous value.
				if (activity.phoneBillProdList.get(0).allPoints != null && !"".equals(activity.phoneBillProdList.get(0).allPoints)) {
					activity.selectedAmount = Double.parseDouble(activity.phoneBillProdList.get(0).allPoints);
				}
				// Each label has the form amount元(allPoints分), so amount 50 with allPoints 5000
				// reads 50元(5000分).
				activity.cardFaceValues = new String[activity.phoneBillProdList.size()];
				for (int i = 0; i < activity.phoneBillProdList.size(); i++) {
					activity.cardFaceValues[i] = activity.phoneBillProdList.get(i).amount + "元(" + activity.phoneBillProdList.get(i).allPoints + "分)";
				}
				activity.initPopupWindow(activity.cardFaceValues);
			}else if (message.arg1 == 1234) {
				// selectedAmount holds the chosen product's points; for example, 5000 against
				// availPoints 4000 blocks the order. scoreNum and productScore both carry that
				// same value.
				if (activity.selectedAmount > activity.availPoints) {
					activity.dialogTools.showOneButtonAlertDialog("抱歉，您的积分余额不足。您当前的积分余额为"
							+ CommonHelper.formatWithThousandSeparatorAndDecimalPoint(UserInfoCommon.getInstance(activity).getUserScore()) + "分", activity, false);
				}
				else {
					Intent intent = new Intent();
					intent.putExtra("scoreNum", activity.selectedAmount);
					intent.putExtra("phone", activity.phoneInput.getText().toString());
					intent.putExtra("money", activity.selectedCard);
					intent.putExtra("selectProdId", activity.selectedProdId);
					intent.putExtra("productName", activity.contactSelector.getText());
					intent.putExtra("productScore", activity.selectedAmount);
					intent.setClass(activity, ConfirmFillingCallInfoActivity.class);
					activity.startActivity(intent);
				}
			}
			else if (message.arg1 == 10000) {
				activity.dialogTools.showOneButtonAlertDialog(activity.message, activity,true);
			}

		}
		return false;
	}

}
