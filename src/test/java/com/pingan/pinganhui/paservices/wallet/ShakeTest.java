/*
 * Tests shaking for points once a day, plus the shake rules page. The shake screen is opened from
 * its tile with the main thread's frames paused, and a tap on the shake image triggers a shake.
 * The first shake of the day shows the points won in a dialog and credits them both in the backend
 * and in the local user info. A second shake, once that dialog is closed, shows the already-shaken
 * message and leaves the points as they were. The screen is kept in a static field so the
 * after-method can destroy it.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.PingAnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Shake for points once a day; the shake rules page. */
public class ShakeTest extends WalletTestCase {

	/**
	 * The shake screen's clouds float without end, so it always wants another frame: frames run only as the clock is
	 * advanced, and waiting for a reply ends.
	 */
	@Before
	public void framesFollowTheClock() {
		ShadowChoreographer.setPaused(true);
	}

	/** The shake screen of the test: its ticker runs until the screen is destroyed. */
	private static ShakeActivity screen;

	@After
	public void leaveTheShakeScreen() {
		if (screen != null) {
			// Destroying through Instrumentation runs the screen's onDestroy, which stops its
			// ticker before the next test.
			new Instrumentation().callActivityOnDestroy(screen);
			screen = null;
		}
	}

	private static ShakeActivity shake(String loginId) throws Exception {
		login(loginId);
		final ShakeActivity shake = open(PingAnService.WLT_SHARK_IT_OFF);
		screen = shake;
		// The screen is ready once its ticker text contains a shake line.
		waitAdvancing(() -> text(shake, R.id.tv_customers).contains("摇到"));
		return shake;
	}

	private static String shownPoints() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns null when there is no dialog, when it has no points view, or when it is not
		// showing; a closed dialog stays the latest one, hence the isShowing check.
		TextView points = d == null ? null : (TextView) d.findViewById(R.id.tv_shaking_point);
		return points == null || !d.isShowing() ? null : points.getText().toString();
	}

	@Test
	public void shakeCreditsPointsOnceADay() throws Exception {
		// Removes the member's shake record so that today's shake is the first.
		walletData().getAsJsonObject("shake").getAsJsonObject("members").remove("zhangsan");
		setPoints("zhangsan", 1000);
		ShakeActivity shake = shake("zhangsan");

		click(shake, R.id.iv_shake_motion);
		waitAdvancing(() -> shownPoints() != null);
		assertEquals("5", shownPoints());
		// 1000 + 5 = 1005, in the backend and in the local user info alike.
		assertEquals(1005, points("zhangsan"));
		assertEquals("1005", UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).getUserScore());
		waitAdvancing(() -> text(shake, R.id.tv_customers).contains("138****8000摇到5积分"));

		ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
		// Shaking is allowed again only after the points dialog has been closed.
		waitAdvancing(() -> shake.canShake);
		click(shake, R.id.iv_shake_motion);
		// The repeat dialog has its own text view, filled only after the reply, so the wait needs
		// it to be showing and non-empty.
		waitAdvancing(() -> ShadowDialog.getLatestDialog().findViewById(R.id.shaking_item_text) != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.shaking_item_text)).getText().length() > 0);
		assertEquals("您今天已经摇过了，明天再来吧！",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.shaking_item_text)).getText().toString());
		assertEquals(1005, points("zhangsan"));
	}

	@Test
	public void rulesPageOpens() throws Exception {
		ShakeActivity shake = shake("lisi");
		click(shake, R.id.right_btn);
		ShakeIntroduceActivity rules = follow(shake, ShakeIntroduceActivity.class);
		assertEquals("手机摇一摇", text(rules, R.id.textView_toptitle));
		assertTrue(rules.findViewById(R.id.common_title_back) != null);
	}
}
