/*
 * Binds activity.commentItems of CommentListActivity to rows of R.layout.comment_item, reusing
 * each row's CommentViewHolder through the view tag. The list is read straight from the activity,
 * so the activity calls notifyDataSetChanged after it changes the list.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.CommentListBean;

final class CommentAdapter extends BaseAdapter {

	/**
	 * Scratch fields shared by every getView call; each call overwrites them, so they hold only
	 * the last row bound.
	 */
	CommentViewHolder holder;
	CommentListBean.CommentList comment;
	final CommentListActivity activity;

	CommentAdapter(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.commentItems.size();
	}

	@Override
	public final Object getItem(int position) {
		// Always null, so callers cannot fetch a comment through the adapter and must index
		// commentItems directly.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.comment_item, parent, false);
			holder = new CommentViewHolder(this);
			holder.commentView = (TextView) view.findViewById(R.id.item_comment);
			holder.userNameView = (TextView) view.findViewById(R.id.item_username);
			holder.timeView = (TextView) view.findViewById(R.id.item_time);
			view.setTag(holder);
		}
		else {
			holder = (CommentViewHolder) view.getTag();
		}
		comment = activity.commentItems.get(position);
		holder.commentView.setText(comment.comment);
		holder.userNameView.setText("评论用户：" + comment.userName);
		// Shows only the text before the first space of the trimmed time; for example, "abc def"
		// shows "abc".
		if (comment.time.trim().split(" ") != null && comment.time.trim().split(" ").length > 0) {
			holder.timeView.setText(comment.time.trim().split(" ")[0]);
		}
		else {
			holder.timeView.setText(comment.time.trim());
		}

		return view;
	}
}
