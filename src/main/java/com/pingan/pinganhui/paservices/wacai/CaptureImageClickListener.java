/*
 * Starts the platform camera capture intent for a result; whatever it returns reaches
 * AccountingActivity under request code 1.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class CaptureImageClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	CaptureImageClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1);
	}

}
