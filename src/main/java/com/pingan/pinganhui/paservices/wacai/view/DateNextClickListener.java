/*
 * Steps the shared DateSelectionView calendar forward one year in MODE_YEAR, otherwise one month,
 * then has the view update and notify.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.view.View;

import java.util.Calendar;

final class DateNextClickListener implements View.OnClickListener {

	final DateSelectionView view;

	DateNextClickListener(DateSelectionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Once the calendar reaches or passes the range end, the click does nothing.
		if ((view.limitedRange != null) && (view.limitedRange.end <= view.calendar.getTimeInMillis())) {
			return;
		}
		if (view.mode.equals("MODE_YEAR")) {
			view.calendar.add(Calendar.YEAR, 1);
		} else {
			view.calendar.add(Calendar.MONTH, 1);
		}
		DateSelectionView.updateAndNotify(view);
	}

}
