/*
 * Steps the shared calendar back one year in MODE_YEAR or one month in any other mode, then has
 * the view update and notify.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.view.View;

import java.util.Calendar;

final class DatePreviousClickListener implements View.OnClickListener {

	final DateSelectionView view;

	DatePreviousClickListener(DateSelectionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Once the calendar is at or before the range start, the click does nothing.
		if ((view.limitedRange != null) && (view.limitedRange.start >= view.calendar.getTimeInMillis())) {
			return;
		}
		if (view.mode.equals("MODE_YEAR")) {
			view.calendar.add(Calendar.YEAR, -1);
		} else {
			view.calendar.add(Calendar.MONTH, -1);
		}

		DateSelectionView.updateAndNotify(view);
	}

}
