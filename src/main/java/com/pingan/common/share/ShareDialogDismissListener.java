/*
 * Click handler for the edit dialog's cancel button; it only closes the dialog, so no WeChat
 * request is sent.
 */
package com.pingan.common.share;

import android.view.View;

final class ShareDialogDismissListener implements View.OnClickListener {
	
	private final WXShare share;

	private final ShareEditDialog dialog;

	ShareDialogDismissListener(WXShare share, ShareEditDialog dialog) {
		this.share = share;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
