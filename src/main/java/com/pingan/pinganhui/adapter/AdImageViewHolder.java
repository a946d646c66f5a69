/*
 * Caches the image and title views of one AdImageAdapter item, with its owning adapter.
 */
package com.pingan.pinganhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AdImageViewHolder {
	final AdImageAdapter adapter;

	ImageView image;

	TextView title;

	AdImageViewHolder(AdImageAdapter adapter) {
		this.adapter = adapter;
	}
}
