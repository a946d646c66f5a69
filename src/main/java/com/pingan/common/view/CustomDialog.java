/*
 * Builds a centered message dialog from a layout the caller passes in, sizes the window, and finds
 * its views by resource name. The twoButtons flag fixes which button group is shown, once, at
 * construction. Setters for the hidden group still change its views but have no visible effect.
 * setTitle sets the window title and also fills the optional title view.
 */
package com.pingan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pingan.common.tools.ReflectionUtils;

/**
 * 提示对话框：一条信息，加一个确定按钮或左右两个按钮。
 * 布局中的控件按名称查找（R.id.message、R.id.confirm、R.id.twoBottonLv、R.id.leftBtn、R.id.rightBtn，
 * 可选 R.id.title），所以应用包中须有这些 id。按钮点击不会自动关闭对话框，由调用者的监听决定。
 */
public class CustomDialog extends Dialog {

	/**
	 * Preferred dialog width in dp before density scaling.
	 */
	private int baseWidth = 280;
	private View titleView;
	private View messageView;
	private View confirmButton;
	private View twoButtonLayout;
	private View leftButton;
	private View rightButton;

	/**
	 * @param twoButtons true: 显示左右两个按钮；false: 只显示确定按钮
	 */
	public CustomDialog(Context context, int layout, int style, boolean twoButtons) {
		super(context, style);
		// set content
		setContentView(layout);
		// set window params
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// 宽度按密度取 280dp，但不超过屏幕宽度的九成；高度随内容
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For example, density 2 on a 720-pixel-wide screen gives min(560, 648) = 560 pixels.
		params.width = Math.min((int) (baseWidth * dm.density), (int) (dm.widthPixels * 0.9f));
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);

		String pkg = context.getPackageName();
		titleView = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.title"));
		messageView = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.message"));
		confirmButton = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.confirm"));
		twoButtonLayout = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.twoBottonLv"));
		leftButton = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.leftBtn"));
		rightButton = findViewById(ReflectionUtils.getResIdFromName(pkg, "R.id.rightBtn"));

		// 单按钮与双按钮只显示其一；布局里没有的部分跳过
		if (confirmButton != null) {
			// These null checks let a layout leave out either button group. The text and listener
			// setters below have no such checks and need their view to be present.
			confirmButton.setVisibility(twoButtons ? View.GONE : View.VISIBLE);
		}
		if (twoButtonLayout != null) {
			twoButtonLayout.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 标题显示在布局的 title 控件中（对话框样式不带窗口标题）。
	 */
	@Override
	public void setTitle(CharSequence title) {
		// The title view is made visible only through this call; until then its visibility is
		// whatever the layout gives it.
		super.setTitle(title);
		if (titleView != null) {
			((TextView) titleView).setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
	}

	public void setMessage(String msg) {
		((TextView) messageView).setText(msg);
	}

	/**
	 * 单按钮模式
	 */
	public void setConfirmButtonText(String text) {
		((TextView) confirmButton).setText(text);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	/**
	 * 双按钮模式
	 */
	public void setLeftButtonText(String text) {
		((TextView) leftButton).setText(text);
	}

	public void setRightButtonText(String text) {
		((TextView) rightButton).setText(text);
	}

	public void setLeftButtonListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRightButtonListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
}
