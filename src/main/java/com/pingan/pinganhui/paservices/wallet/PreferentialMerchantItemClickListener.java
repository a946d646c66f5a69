/*
 * Opens PreferentialMerchantDetailActivity for the tapped merchant row, passing the merchant id
 * and the activity's current city id as extras.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/********************************************************************
 * @comment List item click handler
 *********************************************************************/
final class PreferentialMerchantItemClickListener implements AdapterView.OnItemClickListener {
    final PreferentialMerchantActivity activity;
    
    PreferentialMerchantItemClickListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }
    
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        String merchantId = null;
        // Without a merchantList the intent still starts, carrying a null merchantId. Otherwise
        // position indexes the list directly.
        if (activity.merchantBean.merchantList != null) {
            merchantId = activity.merchantBean.merchantList.get(position).merchantId;
        }
        
        Intent intent = new Intent(activity, PreferentialMerchantDetailActivity.class);
        
        // A null or empty current city id is sent as an empty string, so this extra is always
        // present.
        intent.putExtra("currentCityId", TextUtils.isEmpty(activity.currentCityId) ? "" : activity.currentCityId);
        
        intent.putExtra("merchantId", merchantId);
        activity.startActivity(intent);
    }
}
