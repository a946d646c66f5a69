/*
 * Click handler that opens the camera capture intent from AccountingActivity under request code 1
 * and shows a short tip about what to photograph.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class CapturePhotoClickListener implements View.OnClickListener {
	final AccountingActivity activity;

	CapturePhotoClickListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		activity.startActivityForResult(intent, 1);
		Toast.makeText(activity, "建议拍摄消费凭据、物品、消费环境", Toast.LENGTH_SHORT).show();
	}
}
