/*
 * Tests the SMS-code step of a lottery order. codeScreen seeds one default address, orders two of
 * product P001 from the confirm screen, and waits until the code has been sent and the tip is
 * shown. The tests then type the backend's code, a wrong code or none. They check the dialog, the
 * points kept by the backend and by local user info, and the submitted order. The last test checks
 * that resend does nothing until the countdown ends and then asks for a new code.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.UserInfoCommon;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The SMS code and the order: a lottery draw with two bets submitted with the code, points taken. */
public class OrderTest extends WalletTestCase {

	/** From the confirm screen with two bets to the SMS screen, once the code has been sent. */
	private static SendValidateCodeActivity codeScreen(String loginId) throws Exception {
		// Clears earlier addresses so that the seeded default address, Z1, is the one the order
		// must carry.
		AffirmTest.clearAddresses(loginId);
		AffirmTest.seedAddress(loginId, "Z1", "张三", "广东省", "深圳市", "福田区", "福华路8号", true);
		AffirmActivity affirm = AffirmTest.affirm(loginId, "P001");
		((EditText) affirm.findViewById(R.id.rl_edit_number)).setText("2");
		click(affirm, R.id.createOrder);
		final SendValidateCodeActivity send = followToCode(affirm);
		// Waits for both the send flag and the visible tip, so the masked phone number in the tip
		// can be asserted at once.
		waitUntil(() -> send.codeSent && send.tipView.getVisibility() == View.VISIBLE);
		return send;
	}

	private static void enter(SendValidateCodeActivity send, String code) {
		((TextView) send.findViewById(R.id.validateCode)).setText(code);
		click(send, R.id.next);
	}

	@Test
	public void drawSubmittedWithTheCodeTakesThePoints() throws Exception {
		setPoints("zhangsan", 2000);
		SendValidateCodeActivity send = codeScreen("zhangsan");
		assertEquals("2", backend.lastCall("ValidateCodeUrl").param("bizType"));
		assertTrue(send.tipView.getText().toString().contains("138****8000"));

		enter(send, smsCode("zhangsan"));
		waitUntil(() -> dialogShowing("您已成功参与抽奖，祝您好运。"));
		// 2000 points minus 2 × 80 for the two bets (P001 costs 80) leaves 1840; the order record
		// below holds the 160 taken.
		assertEquals(1840, points("zhangsan"));
		assertEquals("1840", UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).getUserScore());
		Backend.Call order = backend.lastCall("submitOrder");
		// Product id and quantity, joined with a third field by @.
		assertEquals("P001@2@1", order.param("productArray"));
		assertEquals("Z1", order.param("addressId"));
		JsonArray orders = walletData().getAsJsonArray("orders");
		JsonObject last = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals(160, last.get("points").getAsInt());

		// "继续抽奖"
		ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
		assertEquals(ScoreLotteryActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefusedAndThePointsStay() throws Exception {
		setPoints("zhangsan", 2000);
		SendValidateCodeActivity send = codeScreen("zhangsan");
		String code = smsCode("zhangsan");
		// Changes only the sixth character, wrapping 9 to 0, so the code surely differs but keeps
		// its length; for example 482917 becomes 482918.
		enter(send, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
		waitUntil(() -> dialogShowing("验证码错误"));
		assertEquals(2000, points("zhangsan"));

		// No wait is needed here, since click idles the main looper and the empty-code prompt
		// needs no reply.
		enter(send, "");
		assertEquals("请输入验证码", dialogMessage());
	}

	@Test
	public void countdownBlocksResendUntilItEnds() throws Exception {
		setPoints("zhangsan", 2000);
		final SendValidateCodeActivity send = codeScreen("zhangsan");
		assertTrue(send.timerRunning);
		// Fifty-odd seconds left means the countdown is surely still running when send is tapped.
		waitUntil(() -> send.countdownView.getText().toString().matches("5\\d秒"));

		Backend.Call first = backend.lastCall("ValidateCodeUrl");
		click(send, R.id.send);
		// The same recorded call object proves no new code request went out.
		assertSame(first, backend.lastCall("ValidateCodeUrl"));

		// Shortening the remaining seconds lets the countdown reach 0 within the wait.
		send.countdownSeconds = 2;
		waitUntil(() -> !send.timerRunning && "0秒".equals(send.countdownView.getText().toString()));
		click(send, R.id.send);
		waitUntil(() -> backend.lastCall("ValidateCodeUrl") != first && send.codeSent);
		assertNotSame(first, backend.lastCall("ValidateCodeUrl"));
		assertFalse(((TextView) send.findViewById(R.id.validateCode)).getText().length() > 0);
	}
}
