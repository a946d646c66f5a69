/*
 * Counts down the SMS code resend wait, one decrement per run, and asks messageHandler to redraw
 * the countdown; at zero it stops the timer and sends a finish message.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Message;

import com.pingan.common.tools.CommonHelper;

import java.text.ParseException;
import java.util.Date;
import java.util.TimerTask;

/**
 * Runs on the Timer thread, so all UI changes are sent as messages to activity.messageHandler.
 */
final class ValidateCodeCountdownTask extends TimerTask {
	final SendValidateCodeActivity activity;

	ValidateCodeCountdownTask(SendValidateCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// At 60, before the first decrement, the send time is recorded; getNowTimeStamp is in
		// seconds, hence the 1000 factor, and the format and parse round trip keeps only what
		// dateFormat holds.
		if (activity.countdownSeconds == 60) {
			try{
				long nowTimeStamp = CommonHelper.getNowTimeStamp();
				activity.lastSendStamp = activity.dateFormat.parse(activity.dateFormat.format(new Date(nowTimeStamp * 1000L))).getTime() ;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		-- activity.countdownSeconds;

		Message msg = new Message();
		// maxRetry is the per-tick message code and retryCount the finish code; from 60, the
		// sixtieth run reaches 0 and sends both.
		msg.what = activity.maxRetry;
		activity.messageHandler.sendMessage(msg);
		
		if (activity.countdownSeconds == 0) {
			activity.timerRunning = false;
			activity.countdownTimer.cancel();
			
			Message msgTwo = new Message();
			msgTwo.what = activity.retryCount;
			activity.messageHandler.sendMessage(msgTwo);
		}
	}
}
