/*
 * Opens EditTextActivity to edit the income payer with a from value of 4, unless the edited record
 * is fixed.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

final class PayerClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	PayerClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String originalText = activity.incomePayerView.getText().toString();
			// When the view shows the literal label 无付款方, an empty payer is sent, so that label
			// never reaches the editor as text.
			final String payer = originalText.equals("无付款方") ? "" : originalText;
			// Unlike the other pickers, this one starts the activity itself, using 13 both as the
			// stored requestCode and as the request code.
			activity.requestCode = 13;
			final Intent intent = new Intent(activity, EditTextActivity.class);
			intent.putExtra("payer", payer);
			intent.putExtra("from", 4);
			activity.startActivityForResult(intent, activity.requestCode);
		}
	}

}
