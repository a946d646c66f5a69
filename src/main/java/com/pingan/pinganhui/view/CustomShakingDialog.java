/*
 * Dialog that takes the given theme and inflates the given layout in its constructor, so its views
 * exist before show is called.
 */
package com.pingan.pinganhui.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 摇一摇结果对话框：构造时即装入布局，调用者随后用 findViewById 填写内容
 */
public class CustomShakingDialog extends Dialog {

	public CustomShakingDialog(Context context, int layout, int theme) {
		super(context, theme);
		setContentView(layout);
	}
}
