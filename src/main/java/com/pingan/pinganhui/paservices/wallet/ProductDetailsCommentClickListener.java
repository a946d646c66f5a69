/*
 * Opens CommentListActivity for the current product, passing the activity's productId and a type
 * of 2.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;

/********************************************************************
 * @comment Opens the comment list of the product
 *********************************************************************/
final class ProductDetailsCommentClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;
    
    ProductDetailsCommentClickListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View arg0) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        // productId is read at click time, so it reflects whatever value the activity holds at
        // that moment.
        intent.putExtra("productId", activity.productId);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }
}
