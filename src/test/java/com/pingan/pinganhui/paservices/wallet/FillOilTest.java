/*
 * Drives the oil-card top-up through the app's screens. A member is signed in and the form is
 * filled and submitted. The confirm screen and the SMS-code screen are followed to the end. The
 * tests then check the points the backend took, the product it was asked for and the card it
 * remembers. Shared backend data (oil cards, oil products, points) is set before a screen starts,
 * and the amount test restores the product it edits so later tests see the data unchanged.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.GlobalVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Oil-card top-up with points, submitted with the SMS code; the oil-card terms. */
public class FillOilTest extends WalletTestCase {

	/** The oil-card screen (no screen of the app opens it but the top-up's own "继续充值"). */
	private static FillOilActivity fillOil(String loginId) throws Exception {
		login(loginId);
		// Cleared before every start so that terms read in an earlier test cannot leave the
		// agreement ticked; the terms test then sees the flag set only by the terms screen's done
		// button.
		GlobalVariables.readStatement = false;
		final FillOilActivity fill = start(FillOilActivity.class, new Intent());
		// Waits until the amount popup exists, so the amount texts and items asserted afterwards
		// are already filled in.
		waitUntil(() -> fill.cashPopup != null);
		return fill;
	}

	private static void form(FillOilActivity fill, String card, String name) {
		((EditText) fill.findViewById(R.id.card_num)).setText(card);
		((EditText) fill.findViewById(R.id.contact_name)).setText(name);
		((EditText) fill.findViewById(R.id.phone)).setText("13800138000");
	}

	@Test
	public void topUpTakesThePointsAndKeepsTheCard() throws Exception {
		// An empty card list for the member, so a card offered on the second visit can only come
		// from this top-up.
		walletData().getAsJsonObject("oilCards").add("zhangsan", new JsonArray());
		setPoints("zhangsan", 50000);
		FillOilActivity fill = fillOil("zhangsan");
		assertEquals("50元  (5000分)", text(fill, R.id.text_cash));
		assertEquals("上海", text(fill, R.id.text_area));
		form(fill, "1000113100000000001", "张三");
		((CheckBox) fill.findViewById(R.id.agreement_checkbox)).setChecked(true);
		click(fill, R.id.fill_oil_btn);

		ConfirmFillingOilInfoActivity confirm = follow(fill, ConfirmFillingOilInfoActivity.class);
		assertEquals("5,000分", text(confirm, R.id.exchange_score));
		assertEquals("1000113100000000001", text(confirm, R.id.summary_account_textView));
		assertEquals("张三", text(confirm, R.id.contact_name_textView));
		click(confirm, R.id.dealer_login);

		final SendValidateCodeActivity send = followToCode(confirm);
		waitUntil(() -> send.codeSent);
		((EditText) send.findViewById(R.id.validateCode)).setText(smsCode("zhangsan"));
		click(send, R.id.next);
		waitUntil(() -> dialogShowing("您已完成油卡充值，请等待充值成功短信提醒。"));
		// The starting 50000 points minus the 5000 shown for the default amount leaves 45000.
		assertEquals(45000, points("zhangsan"));
		assertEquals("YK050", backend.lastCall("submitOil").param("productId"));

		// the card is offered next time
		FillOilActivity again = fillOil("zhangsan");
		// A fresh screen lists the card just topped up first.
		assertEquals("1000113100000000001", again.cardNumItems[0]);
	}

	@Test
	public void amountsWithDecimalsAreOfferedInOrder() throws Exception {
		// Gives the third product a decimal amount; the finally block puts back "200" so the
		// shared backend data is unchanged for other tests.
		JsonObject product = walletData().getAsJsonArray("oilProducts").get(2).getAsJsonObject();
		product.addProperty("amount", "20.5");
		try {
			FillOilActivity fill = fillOil("zhangsan");
			// The edited 20.5-yuan product now comes first, ahead of the 100-yuan amount at index
			// 2.
			assertEquals("20.5元  (20000分)", fill.amountItems[0]);
			assertEquals("100元  (10000分)", fill.amountItems[2]);
		} finally {
			product.addProperty("amount", "200");
		}
	}

	@Test
	public void termsReadTickTheAgreement() throws Exception {
		FillOilActivity fill = fillOil("zhangsan");
		click(fill, R.id.statement_layout);
		// The terms screen is started for a result, so it is built from the requested intent and
		// its result is later handed back by hand.
		ShadowActivity.IntentForResult request = requested(fill, OilStatementActivity.class);
		OilStatementActivity terms = start(OilStatementActivity.class, request.intent);
		assertEquals("积分充值加油卡条款", text(terms, R.id.title_text));
		assertTrue(text(terms, R.id.statement_text).startsWith("1、积分充值加油卡为电子投递形式"));
		click(terms, R.id.read_done);
		assertTrue(terms.isFinishing());
		// One tap on done both finishes the terms screen and sets the global flag the top-up
		// screen reads.
		assertTrue(GlobalVariables.readStatement);
		returnResult(fill, request, terms);
		// The box becomes ticked only once the result reaches the caller.
		assertTrue(((CheckBox) fill.findViewById(R.id.agreement_checkbox)).isChecked());
	}

	@Test
	public void cardNumberMustMatchTheAreaAndTheTermsBeAgreed() throws Exception {
		setPoints("zhangsan", 50000);
		FillOilActivity fill = fillOil("zhangsan");
		// A short card number fails first, with the message listing the accepted areas.
		form(fill, "10001131", "张三");
		click(fill, R.id.fill_oil_btn);
		assertEquals("请重新输入正确的油卡卡号，需为深圳、上海、广东(除深圳)地区卡号.", dialogMessage());

		// A full-length number that cannot be used in the selected area gets the area message
		// instead.
		form(fill, "1000119000000000001", "张三");
		click(fill, R.id.fill_oil_btn);
		assertEquals("加油卡卡号不能在上海地区圈存使用.", dialogMessage());

		// A digit in the name breaks the name rule.
		form(fill, "1000113100000000001", "张3");
		click(fill, R.id.fill_oil_btn);
		assertEquals("姓名不符合规范，请重新输入.", dialogMessage());

		// With a valid form, the unticked agreement is the only check left, and the top-up is
		// blocked with a prompt to read and agree.
		form(fill, "1000113100000000001", "张三");
		assertFalse(((CheckBox) fill.findViewById(R.id.agreement_checkbox)).isChecked());
		click(fill, R.id.fill_oil_btn);
		assertTrue(dialogMessage().startsWith("请您阅读并同意"));
	}
}
