/*
 * Drives the voice-entry screen opened from the home bookkeeping page. A phrase is queued on the
 * recognizer, and a press and release on the talk button runs recognition. The test then checks
 * the comment and amount fields, and the single expense saved when the screen is finished.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.speech.SpeechRecognizer;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Words spoken while the button is held become the comment and the amount of an expense. */
public class SpeechTest extends WacaiTestCase {

	/**
	 * Both the down time and the event time are set to the current uptime, and the point is fixed
	 * at (10,10); dispatching the event makes the view's own touch handling run as if a finger
	 * touched it.
	 */
	private static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	@Test
	public void spokenWordsSavedAsExpense() {
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_speech).performClick();
		SpeechRecognizerActivity speech = follow(home, SpeechRecognizerActivity.class);

		// The phrase is queued before the press because recognition happens across the press and
		// release that follow.
		SpeechRecognizer.speak("中午 吃饭 花了 35 块");
		View talk = speech.findViewById(R.id.press_to_speak);
		touch(talk, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, speech.findViewById(R.id.voice_panel).getVisibility());
		touch(talk, MotionEvent.ACTION_UP);
		// Recognition results are posted to the main thread, so the fields hold them only after
		// idling.
		idle();
		assertEquals("中午吃饭花了35块", text(speech, R.id.comment_edit));
		// The amount is shown with two decimals, while the record keeps hundredths: 35 spoken
		// becomes "35.00" here and 3500 in the saved record.
		assertEquals("35.00", text(speech, R.id.amount_value));

		click(speech, R.id.finish_button);
		assertTrue(speech.isFinishing());
		List<AccountRecord> records = AccountRecordDao.INSTANCE.getAccountRecords(
				TimestampRange.oneMonthRange(new Date()), ExpenseRecord.class);
		assertEquals(1, records.size());
		assertEquals(3500, records.get(0).getMoney());
		assertEquals("中午吃饭花了35块", records.get(0).getComment());
	}
}
