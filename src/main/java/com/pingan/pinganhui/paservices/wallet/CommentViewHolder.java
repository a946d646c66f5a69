/*
 * Caches the three TextViews of one comment row so CommentAdapter can skip findViewById on
 * recycled views.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.TextView;

final class CommentViewHolder {

	final CommentAdapter adapter;
	TextView commentView;
	TextView userNameView;
	TextView timeView;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
		commentView = null;
		userNameView = null;
		timeView = null;
	}
}
