/*
 * Item handler for the fuel screen's card-number popup: it stores and shows the chosen card
 * number, closes the popup and fills the area view from the matching card.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.adapter.PopListAdapter;
import com.pingan.pinganhui.bean.OilCardBean;
import com.pingan.pinganhui.common.GlobalVariables;

final class OilCardPopupItemListener implements AdapterView.OnItemClickListener {
    final FillOilActivity activity;
    private final String[] options;
    private final PopListAdapter adapter;

    OilCardPopupItemListener(FillOilActivity activity, String[] options, PopListAdapter adapter) {
        this.activity = activity;
        this.options = options;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes options directly, so the array must line up with the popup's rows.
        GlobalVariables.selectTextOidCard = this.options[position];
        this.adapter.notifyDataSetChanged();
        this.activity.cardNumberEdit.setText(this.options[position]);
        this.activity.oilPopup.dismiss();
        // The first card in cardList whose number equals the choice puts its param code in the
        // area view; with no match, the area view keeps its previous text.
        for (OilCardBean cardBean : this.activity.cardList) {
            if (this.options[position].equals(cardBean.getCardNum())) {
                this.activity.areaView.setText(cardBean.getParamCode());
                break;
            }
        }
    }
}
