/*
 * Keeps the single image view of one DetailsGalleryAdapter item.
 */
package com.pingan.pinganhui.adapter;

import android.widget.ImageView;

final class GalleryViewHolder {
	final DetailsGalleryAdapter adapter;

	GalleryViewHolder(DetailsGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
}
