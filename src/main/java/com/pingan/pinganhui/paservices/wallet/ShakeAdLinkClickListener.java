/*
 * Same handling as the ad click: if the ad's link is non-empty, calls openLink, dismisses the
 * dialog and runs onCancel; a null or empty link makes the click do nothing.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.pingan.pinganhui.bean.ShakeBean;

final class ShakeAdLinkClickListener implements View.OnClickListener {
	final ShakeActivity activity;
	
	private final ShakeBean.AdBean ad;
	private final Dialog dialog;
	
	ShakeAdLinkClickListener(ShakeActivity activity, ShakeBean.AdBean ad, Dialog dialog) {
		this.activity = activity;
		this.ad = ad;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		if (!TextUtils.isEmpty(this.ad.link)) {
			ShakeActivity.openLink();
			this.dialog.dismiss();
			this.activity.onCancel();
		}
	}
}
