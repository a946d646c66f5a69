/*
 * Opens HelpInfoActivity with the product's help text under "helpinfo" and a type of 2.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;

/********************************************************************
 * @comment Details on help link click handling
 *********************************************************************/
final class ProductDetailsHelpClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;
    
    ProductDetailsHelpClickListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View arg0) {
        Intent intent = new Intent(activity, HelpInfoActivity.class);
        // A null productMsg is replaced with an empty string on the activity itself, so the extra
        // is never null.
        if (activity.productMsg == null) {
            activity.productMsg = "";
        }
        intent.putExtra("helpinfo", activity.productMsg);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }
}
