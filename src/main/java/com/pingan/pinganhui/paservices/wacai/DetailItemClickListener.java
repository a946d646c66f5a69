/*
 * Opens AccountingActivity for the tapped detail row, passing that row's record as the extra
 * "accountRecord".
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.adapter.DetailAdapter;

final class DetailItemClickListener implements AdapterView.OnItemClickListener {
    DetailItemClickListener(AccountDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
	    int position, long id) {
	// The item is fetched from the activity's adapter by list position, so it is whatever the
	// adapter holds when the tap happens.
	DetailAdapter.DetailData data = activity.adapter.getItem(position);
	Intent i = new Intent(activity, AccountingActivity.class)
		.putExtra("accountRecord", data.getRecord());
	activity.startActivity(i);
    }

    final AccountDetailActivity activity;
}
