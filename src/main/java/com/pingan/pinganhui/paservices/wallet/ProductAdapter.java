/*
 * Binds the activity's allList of lottery products to product_item rows: name, bet score, reward
 * and entrant counts, validity date and a remote image. Views are cached in a ProductViewHolder
 * stored as the row tag. Each bind also writes the row's product into activity.product, a field
 * shared with the activity, so after a layout pass it holds whichever row was bound last.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;

final class ProductAdapter extends BaseAdapter {
	ProductViewHolder holder;
	final ScoreLotteryActivity activity;

	ProductAdapter(ScoreLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.allList.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.product_item, parent, false);
			holder = new ProductViewHolder(this);
			
			holder.imageView = (ImageView)convertView.findViewById(R.id.product_item_image);
			holder.nameText = (TextView)convertView.findViewById(R.id.product_item_name);
			holder.scoreText = (TextView)convertView.findViewById(R.id.product_item_score);
			holder.validityText = (TextView)convertView.findViewById(R.id.product_item_validity);
			holder.rewardText = (TextView)convertView.findViewById(R.id.product_item_reward_num);
			holder.lotteryText = (TextView)convertView.findViewById(R.id.product_item_lottery_num);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ProductViewHolder)convertView.getTag();
			// A recycled row may still show the previous product's image, so it is reset to
			// tree_diagram before the new image is requested.
			holder.imageView.setBackgroundResource(R.drawable.tree_diagram);
		}
		
		this.activity.product = this.activity.allList.get(position);
		holder.nameText.setText(this.activity.product.productname);
		holder.scoreText.setText("投注积分：" + this.activity.product.productscore + "分");
		holder.rewardText.setText("中奖名额：" + this.activity.product.rewardNum + "名");
		holder.lotteryText.setText("抽奖人数：" + this.activity.product.lotteryNum + "人");
		// Only the text before the first space is shown, so "A B" shows "A". split never returns
		// null; the length check fails only when limitday holds nothing but spaces, and then the
		// raw value is shown.
		String[] limitday = this.activity.product.limitday.split(" ");
		if(limitday != null && limitday.length > 0){

			holder.validityText.setText("有效期："+ limitday[0]);
		}else{
			holder.validityText.setText("有效期："+ this.activity.product.limitday);
		}
		
		
		// The URL is the locationURL base from UrlUtils with imgPath and imgUrl appended directly,
		// so those parts must carry their own separators.
		String imageUrl = UrlUtils.getUrlFromMap(this.activity.getApplicationContext(), "locationURL") + this.activity.product.imgPath + this.activity.product.imgUrl;
		this.activity.inflateImage(imageUrl, holder.imageView, R.drawable.tree_diagram);

		return convertView;
	}
}
