/*
 * Caches the six child views of one product_item row; ProductAdapter fills them after construction
 * and stores the holder as the row's tag.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
	ImageView imageView;
	TextView nameText;
	TextView scoreText;
	TextView rewardText;
	TextView lotteryText;
	TextView validityText;
	final ProductAdapter adapter;
	
	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
		
		imageView = null;
		nameText = null;
		scoreText = null;
		rewardText = null;
		lotteryText = null;
		validityText = null;
	}
}
