package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView.OnDateSelectionViewListener;

final class DateSelectionListener implements OnDateSelectionViewListener {
    DateSelectionListener(ExpensePkActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onSelection(TimestampRange range) {
	activity.refreshData();
    }

    final ExpensePkActivity activity;

}
