/*
 * Item handler for the fuel screen's area popup: the chosen entry is stored in a global, shown in
 * the area view, and the popup is closed.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.adapter.PopListAdapter;
import com.pingan.pinganhui.common.GlobalVariables;

final class AreaPopupItemListener implements AdapterView.OnItemClickListener {
    final FillOilActivity activity;
    private final String[] options;
    private final PopListAdapter adapter;

    AreaPopupItemListener(FillOilActivity activity, String[] options, PopListAdapter adapter) {
        this.activity = activity;
        this.options = options;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position is used directly as an index into options, so the array must line up with the
        // popup's rows. The global is written before notifyDataSetChanged so the redraw sees the
        // new choice.
        GlobalVariables.selectTextArea = this.options[position];
        this.adapter.notifyDataSetChanged();
        this.activity.areaView.setText(this.options[position]);
        this.activity.areaPopup.dismiss();
    }
}
