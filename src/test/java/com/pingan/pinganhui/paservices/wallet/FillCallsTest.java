/*
 * Tests phone-bill top-up paid with points. fillCalls() logs in, opens the screen through its
 * PingAnService entry and waits for the face values to load. One test picks a value and goes
 * through the confirm screen and the SMS code screen. It then checks the points deducted and the
 * parameters of the fillCalls request. The other checks that a bad number sends no request and
 * that too few points bring up a dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.paservices.PingAnService;

import backend.Backend;

import org.junit.Test;

/** Phone-bill top-up with points; its confirmation, submitted with the SMS code. */
public class FillCallsTest extends WalletTestCase {

	private static FillCallsActivity fillCalls(String loginId) throws Exception {
		login(loginId);
		final FillCallsActivity fill = open(PingAnService.WLT_FILL_CALLS);
		// The face values are non-null only after they have loaded, so choose() has rows to pick
		// from.
		waitUntil(() -> fill.cardFaceValues != null);
		return fill;
	}

	private static void choose(FillCallsActivity fill, int position) {
		ListView list = fill.popupList;
		// Clicks the popup list row at this position, using the position as the item id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void chosenFaceValueConfirmedTakesThePoints() throws Exception {
		setPoints("zhangsan", 5000);
		FillCallsActivity fill = fillCalls("zhangsan");
		assertEquals("13800138000", text(fill, R.id.phone_number_editText_fill_mobile));
		// Before any choice the first value, 30元 for 3000 points, is selected.
		assertEquals("30元(3000分)", text(fill, R.id.gift_pop_textView_fill_mobile));
		choose(fill, 3);
		// Row 3 is 10元 for 1000 points.
		assertEquals("10元(1000分)", text(fill, R.id.gift_pop_textView_fill_mobile));
		click(fill, R.id.dealer_login);
		ConfirmFillingCallInfoActivity confirm = waitFollow(fill, ConfirmFillingCallInfoActivity.class);
		assertEquals("1,000分", text(confirm, R.id.exchange_score));
		assertEquals("13800138000", text(confirm, R.id.confirm_call_phone_numbert));
		assertEquals("10元", text(confirm, R.id.confirm_call_phone_cost));

		click(confirm, R.id.dealer_login);
		// The confirm button has set the shared Constants.SENDTYPE to 3 before the code screen is
		// followed.
		assertEquals(3, Constants.SENDTYPE);
		final SendValidateCodeActivity send = followToCode(confirm);
		waitUntil(() -> send.codeSent);
		((EditText) send.findViewById(R.id.validateCode)).setText(smsCode("zhangsan"));
		click(send, R.id.next);
		waitUntil(() -> dialogShowing("您已成功完成手机话费充值。"));
		// 5000 − 1000 = 4000 points remain after the top-up.
		assertEquals(4000, points("zhangsan"));
		Backend.Call call = backend.lastCall("fillCalls");
		assertEquals("HF010", call.param("productId"));
		assertEquals("13800138000", call.param("mobileNum"));
	}

	@Test
	public void phoneNumberAndPointsAreChecked() throws Exception {
		setPoints("zhangsan", 500);
		final FillCallsActivity fill = fillCalls("zhangsan");
		choose(fill, 3);

		((EditText) fill.findViewById(R.id.phone_number_editText_fill_mobile)).setText("1380013800");
		assertEquals("手机号码有误，11位数字", text(fill, R.id.hint_textView_fill_mobile));
		Backend.Call before = backend.lastCall("myaccount");
		click(fill, R.id.dealer_login);
		// The same account call is still the latest one, so an invalid number stops the button
		// before any request.
		assertSame(before, backend.lastCall("myaccount"));

		((EditText) fill.findViewById(R.id.phone_number_editText_fill_mobile)).setText("13900139000");
		click(fill, R.id.dealer_login);
		// 500 points are fewer than the 1000 that the chosen value needs.
		waitUntil(() -> dialogShowing("积分余额不足"));
		assertTrue(dialogMessage().contains("您当前的积分余额为500"));
	}
}
