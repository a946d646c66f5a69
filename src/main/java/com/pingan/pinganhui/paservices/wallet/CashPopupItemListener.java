/*
 * Item handler for the fuel screen's amount popup; it records the chosen amount globally, shows it
 * in the cash view, keeps its row index on the activity and closes the popup.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.adapter.PopListAdapter;
import com.pingan.pinganhui.common.GlobalVariables;

final class CashPopupItemListener implements AdapterView.OnItemClickListener {
    final FillOilActivity activity;
    private final String[] options;
    private final PopListAdapter adapter;

    CashPopupItemListener(FillOilActivity activity, String[] options, PopListAdapter adapter) {
        this.activity = activity;
        this.options = options;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GlobalVariables.selectTextCash = this.options[position];
        this.adapter.notifyDataSetChanged();
        this.activity.cashView.setText(this.options[position]);
        // selectedIndex holds the row position, the same field the popup init task sets to 0 when
        // it preselects the first amount.
        this.activity.selectedIndex = position;
        this.activity.cashPopup.dismiss();
    }
}
