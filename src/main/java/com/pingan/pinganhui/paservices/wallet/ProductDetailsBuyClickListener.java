/*
 * Handles the redeem button. A logged-in user triggers a user-info request, and anyone else is
 * sent to login.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.common.UserInfoCommon;

/********************************************************************
 * @comment Redeem button click handler
 *********************************************************************/
final class ProductDetailsBuyClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;
    
    ProductDetailsBuyClickListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View v) {
        // Login verification
        if (UserInfoCommon.getInstance(activity).isLogined()) {
            activity.dialogTools.showModelessLoadingDialog();
            // A loading dialog is shown first. getUserInfo then receives the URL mapped to
            // "myaccount", an empty string, the activity and request code 1.
            activity.netHelper.getUserInfo(
                    UrlUtils.getUrlFromMap(activity.getApplicationContext(), "myaccount"), "", activity, 1);
        } else {
            activity.requestLogin();
        }
    }
}
