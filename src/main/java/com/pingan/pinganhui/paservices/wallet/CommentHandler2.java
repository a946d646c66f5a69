/*
 * Handles the result of a comment-list request for CommentListActivity. The footer spinner is
 * hidden first, even after exit. Message 0 merges a page into the list, while messages 1 and 2
 * show an error dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.pinganhui.R;

final class CommentHandler2 extends Handler {

	final CommentListActivity activity;

	CommentHandler2(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.hideFooterLoading();
		if (!activity.mIsExit) {
			if (message.what == 0) {
				if (!"".equals(activity.commentListBean.totalCount)) {
					// totalCount goes into scrollState, and the ceiling of scrollState over
					// pageSize goes into firstVisibleItem. For example, 25 comments with pageSize
					// 10 give 3, the bound that CommentScrollListener compares pageNo against.
					activity.scrollState = Integer.parseInt(activity.commentListBean.totalCount);
				}
				if (!"".equals(activity.commentListBean.pageCount)) {
					activity.firstVisibleItem = (int) Math.ceil((double) activity.scrollState / activity.pageSize);
				}
				if (activity.commentListBean.commentList != null && activity.commentListBean.commentList.size() > 0) {
					activity.findViewById(R.id.empty_comment).setVisibility(View.GONE);
					// Pages are appended, and the adapter is created once, on the first non-empty
					// page; an empty page shows the empty_comment view.
					activity.commentItems.addAll(activity.commentListBean.commentList);
					if (activity.adapter == null) {
						activity.adapter = new CommentAdapter(activity);
						activity.listView.setAdapter(activity.adapter);
					} else {
						activity.adapter.notifyDataSetChanged();
					}
				} else {
					activity.findViewById(R.id.empty_comment).setVisibility(View.VISIBLE);
				}
			} else if (message.what == 1) {
				activity.dialogTools.showOneButtonAlertDialog(activity.commentListBean.message, activity, false);
			} else if (message.what == 2) {
				activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.system_progress), activity, false);
			}
		}
	}

}
