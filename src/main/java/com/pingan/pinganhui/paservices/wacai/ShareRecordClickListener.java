/*
 * Click handler that shares an expense entry to Sina Weibo using the wc_sharedetail string filled
 * with the subcategory and amount, then hides the calculator cover.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import com.pingan.pinganhui.R;

import com.pingan.common.share.SinaWeiboShare;

final class ShareRecordClickListener implements View.OnClickListener {
	final AccountingActivity activity;

	ShareRecordClickListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = null;
		String value = null;
		// Only type 0 fills the two values; for other types both are still null when the string is
		// formatted. A category such as "餐饮>午餐" gives "午餐", and any text that does not split into
		// exactly two parts falls back to a fixed default.
		if (activity.accountingType == 0) {
			String[] categories = activity.expenseCategoryView.getText()
					.toString().split(">");
			if (categories == null || categories.length != 2) {
				value = "晚餐";
			} else {
				value = categories[1];
			}
			text = activity.expenseAmountView.getText().toString();
		}
		String shareText = String.format(activity.getResources().getString(
				R.string.wc_sharedetail), value, text);

		SinaWeiboShare.getInstance().share(shareText);

		activity.findViewById(R.id.calculator_cover).setVisibility(View.GONE);
	}
}
