/*
 * Confirms the date choice by returning selectedDate in the date extra with RESULT_OK, then
 * finishes SelectTimeActivity so the caller receives it.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SelectTimeConfirmListener implements View.OnClickListener {

	final SelectTimeActivity activity;

	SelectTimeConfirmListener(final SelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("date", activity.selectedDate));
		activity.finish();
	}

}
