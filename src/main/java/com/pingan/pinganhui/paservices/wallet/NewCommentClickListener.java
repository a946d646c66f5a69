/*
 * Opens NewCommentActivity for activity.productId and type when the user is logged in.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.common.UserInfoCommon;

final class NewCommentClickListener implements View.OnClickListener {

	final CommentListActivity activity;

	NewCommentClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (UserInfoCommon.getInstance(activity).isLogined()) {
			Intent intent = new Intent(activity, NewCommentActivity.class);
			intent.putExtra("productId", activity.productId);
			intent.putExtra("type", activity.type);
			activity.startActivity(intent);
		} else {
			// When the user is logged out, pendingNewComment is set and the intent is handed to
			// requestLogin; this intent carries productId but not type.
			activity.pendingNewComment = true;
			Intent intent = new Intent(activity, NewCommentActivity.class);
			intent.putExtra("productId", activity.productId);
			activity.requestLogin(intent);
		}
	}
}
