/*
 * Hides the photo panel, updates photoPanelVisible so the activity's flag matches the view, and
 * shows the full-screen preview using the same Drawable object that photoView holds.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.ImageView;

import com.pingan.pinganhui.R;

/**
 * 关闭拍照面板，全屏查看当前的小票照片；点大图关闭（HideViewClickListener）
 */
final class ShowBigPicClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	ShowBigPicClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.findViewById(R.id.photo_panel).setVisibility(View.GONE);
		activity.photoPanelVisible = false;
		final ImageView preview = (ImageView) activity.findViewById(R.id.action_image_preview);
		preview.setImageDrawable(activity.photoView.getDrawable());
		preview.setVisibility(View.VISIBLE);
	}
}
