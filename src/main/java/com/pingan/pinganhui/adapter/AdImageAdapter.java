/*
 * Supplies a horizontal ad banner with one image row per ad, loaded by URL through the owning
 * activity and stretched to the full screen width. When more than one ad is present it reports a
 * near-unbounded count and maps each position back onto the list by remainder, so the banner can
 * keep scrolling in one direction. With no ads it shows one row with the default picture. The ad
 * list can be swapped through the setter, which does not refresh the view by itself.
 */
package com.pingan.pinganhui.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.AdBean;

import java.util.ArrayList;

public class AdImageAdapter extends BaseAdapter {
	
	
	/**
	 * Ads to show; null and empty are both treated as a single placeholder row.
	 */
	ArrayList<AdBean.AdInfo> infoList;
	/**
	 * Read once in the constructor and applied as the width of every inflated image.
	 */
	private int screenWidth;
	
	private LayoutInflater inflater;
	private BaseActivity activity;
	
	public AdImageAdapter(final BaseActivity activity, ArrayList<AdBean.AdInfo> infoList) {
		this.infoList = infoList;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		
		//获取屏幕宽度
		DisplayMetrics metrics = new DisplayMetrics();
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getCount() {
		// A null list still yields one row so the banner shows the default picture instead of
		// nothing.
		if(infoList == null ){
			return 1;
		}
		// Integer.MAX_VALUE lets the view scroll almost without end; getItem and getView wrap the
		// position, e.g. with 3 ads position 7 maps to index 7 % 3 = 1.
		if(infoList.size()>1){
			return Integer.MAX_VALUE;
		}
		//广告不多于1条时
		return 1;
	}

	@Override
	public Object getItem(int position) {
		if(infoList == null || infoList.size() == 0){
			return 0;
		}else{
			// Same wrap as getCount relies on, so any position up to Integer.MAX_VALUE stays in
			// range.
			return infoList.get(position%infoList.size());
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdImageViewHolder holder = null;
		if (convertView == null) {
			holder = new AdImageViewHolder(this);
			convertView = inflater.inflate(R.layout.ad_image_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.ad_item_image);
			//设置ImageView的宽和高，根据屏幕进行适配
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
			// Width comes from the screen and height from a dimension resource; FIT_XY then
			// stretches the image to that box, ignoring its aspect ratio.
			params.width = screenWidth;
			params.height = activity.getResources().getDimensionPixelSize(R.dimen.height_ad_image);
			holder.image.setLayoutParams(params);
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY); 
			holder.title = (TextView) convertView.findViewById(R.id.ad_item_title);
			convertView.setTag(holder);
		}else {
			holder = (AdImageViewHolder) convertView.getTag();
		}
		
		// Placeholder case for a null or empty list, matching the single row getCount reports.
		if(infoList == null || infoList.size() == 0){
			holder.image.setBackgroundResource(R.drawable.ad_default_pic);
		}else{
			activity.inflateImage(infoList.get(position%infoList.size()).imgUrl, holder.image, R.drawable.ad_default_pic);
		}
		return convertView;
	}

	public ArrayList<AdBean.AdInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(ArrayList<AdBean.AdInfo> infoList) {
		this.infoList = infoList;
	}

}
