/*
 * Feeds a gallery with one image view per URL, loading each image through the owning activity with
 * a default drawable as placeholder. The URL array fixes the count, so it must not be null.
 */
package com.pingan.pinganhui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;

public class DetailsGalleryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private BaseActivity activity;
	private String[] imageUrls;
	
	public DetailsGalleryAdapter(BaseActivity activity, String[] images) {
		this.activity = activity;
		this.imageUrls = images;
		inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		// The count comes straight from the array passed to the constructor; a null array would
		// fail here.
		return imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object; callers work from the position and the URL array.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder = null;
		if (convertView == null) {
			holder = new GalleryViewHolder(this);
			convertView = inflater.inflate(R.layout.anjia_details_galleryview_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.details_galleryview_imageview);
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder) convertView.getTag();
			// A recycled view still shows the previous image's background, so it is reset to the
			// default before the new load starts.
			holder.image.setBackgroundResource(R.drawable.house_details_view_default);
		}
		
		activity.inflateImage(imageUrls[position], holder.image, R.drawable.house_details_view_default);
		
		return convertView;
	}

}
