/*
 * Reloads the PK screen through loadData whenever a date range is chosen; the range argument
 * itself is not read here.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

final class DateSelectionListener implements DateSelectionView.OnDateSelectionViewListener {
    DateSelectionListener(ExpensePkActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onSelection(TimestampRange range) {
	activity.loadData();
    }

    final ExpensePkActivity activity;

}
