/*
 * Sixty-second countdown for the get-code button. Each one-second tick shows the remaining
 * seconds. Finishing makes the button clickable again and restores its normal text and background.
 */
package com.pingan.pinganhui;

import android.os.CountDownTimer;

/**
 * 计时器
 */
final class RegisterCountDownTimer extends CountDownTimer {

	final RegisterMessageHandler owner;

	RegisterCountDownTimer(RegisterMessageHandler handler) {
		super(60 * 1000, 1000);
		this.owner = handler;
	}

	@Override
	public final void onFinish() {
		owner.activity.getCodeButton.setClickable(true);
		owner.activity.getCodeButton.setText(R.string.acquirecodetext);
		owner.activity.getCodeButton.setBackgroundResource(R.drawable.nav_bk);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division rounds down, so 59500 ms remaining shows as 59s.
		owner.activity.getCodeButton.setText("倒计时" + millisUntilFinished / 1000 + "s");
	}
}
