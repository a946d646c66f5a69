/*
 * Opens SelectCategoryActivity from the speech screen, passing the current category text and a
 * from value of 0, and expects a result under request code 1.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

final class OpenCategoryClickListener implements View.OnClickListener {

	final SpeechRecognizerActivity activity;

	OpenCategoryClickListener(final SpeechRecognizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// When there is no default category name, the picker is not opened and a one-button alert
		// is shown instead.
		if (SpeechRecognizerActivity.getDefaultCategoryName() == null) {
			activity.dialogTools.showOneButtonAlertDialog("没有类别可选，请先添加类别，再记账！", activity, false);
		}
		else {
			final Intent intent = new Intent(activity, SelectCategoryActivity.class);
			intent.putExtra("selectedCategory", (CharSequence) activity.categoryView.getText());
			intent.putExtra("from", 0);
			activity.startActivityForResult(intent, 1);
		}
	}

}
