/*
 * Opens ProductDetailsActivity for a tapped lottery product, passing its productId, after storing
 * the product's score in the activity's balance.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.bean.LotteryListBean;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ScoreLotteryActivity activity;

	ProductItemClickListener(ScoreLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long identifier) {
		// Taps at positions with no entry in allList are ignored.
		if (position >= activity.allList.size()) {
			return;
		}
		LotteryListBean.Product product = activity.allList.get(position);
		// An empty score leaves balance at its previous value; any other text must parse as an
		// int.
		if(!"".equals(product.productscore)){
			activity.balance = Integer.parseInt(product.productscore);
		}
		Intent detailsIntent = new Intent(activity, ProductDetailsActivity.class);
		detailsIntent.putExtra("productId", product.productId);
		
		activity.startActivity(detailsIntent);
	}
}
