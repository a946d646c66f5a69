/*
 * Builds a centered dialog from a layout the caller passes in, sizes its window, and looks up the
 * input box and two buttons by resource name through ReflectionUtils. The setters then write text
 * or listeners straight to those views. The button text setters cast the buttons to TextView, so
 * those views must be TextViews.
 */
package com.pingan.common.share;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.common.tools.ReflectionUtils;

/**
 * 分享前编辑文字的对话框：一个输入框，确定 / 取消两个按钮。
 * 控件按名称查找（R.id.shareEditText、R.id.positiveButton、R.id.negativeButton）。
 * 按钮点击不会自动关闭对话框，由调用者的监听决定。
 */
public class ShareEditDialog extends Dialog {

	/**
	 * Preferred width in dp; the constructor scales it by display density.
	 */
	private int baseWidth = 300;
	private EditText inputView;
	private View positiveButton;
	private View negativeButton;

	public ShareEditDialog(Context context, int layout, int style) {
		super(context, style);
		// set content
		setContentView(layout);
		// set window params
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// 宽度按密度取 300dp，但不超过屏幕宽度的九成；高度随内容
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For example, density 3 on a 1080-pixel-wide screen gives min(900, 972) = 900 pixels, and
		// density 3 on a 720-pixel-wide screen gives min(900, 648) = 648.
		params.width = Math.min((int) (baseWidth * dm.density), (int) (dm.widthPixels * 0.9f));
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);

		String pkg = context.getPackageName();
		inputView = (EditText) findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.shareEditText"));
		positiveButton = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.positiveButton"));
		negativeButton = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.negativeButton"));
	}

	public void setInputText(String text) {
		inputView.setText(text);
		// 光标放到文字末尾，便于继续输入
		inputView.setSelection(inputView.getText().length());
	}

	public String getInputText() {
		return inputView.getText().toString();
	}

	public void setPositiveButtonText(String text) {
		((TextView) positiveButton).setText(text);
	}

	public void setNegativeButtonText(String text) {
		((TextView) negativeButton).setText(text);
	}

	public void setPositiveButtonListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
	}

	public void setNegativeButtonListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
	}
}
