/*
 * Opens registration from the login popup as an activity started for a result with request code
 * 20. It fills in the phone number, the SMS code the backend stored for it and the agreement box,
 * and shows that a weak password is refused before a stronger one registers and signs the member
 * in. Home then receives RESULT_OK and shows the phone number as the login id. The second case
 * opens the rules page and checks that leaving with typed input asks first.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.pingan.pinganhui.common.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

/** Register from the login popup with an SMS code; the rules page; leaving with input asks first. */
public class RegisterTest extends ShellTestCase {

	/**
	 * Kept by openRegister so the test can later hand the same intent back to home through
	 * receiveResult.
	 */
	private ShadowActivity.IntentForResult request;

	private RegisterActivity openRegister(HomeActivity home) {
		click(home, R.id.navi_login);
		click(home, R.id.textView4);
		// Registration is started for a result, so the request is read from the home shadow and
		// the register screen is started from its intent by hand.
		request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(20, request.requestCode);
		return start(RegisterActivity.class, request.intent);
	}

	private static void enterPassword(RegisterActivity register, String password) {
		type(register, R.id.pw_edittext, password);
		type(register, R.id.confirm_pw_edittext, password);
		click(register, R.id.register_btn);
	}

	@Test
	public void registerRefusesAWeakPasswordThenLogsTheNewMemberIn() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		RegisterActivity register = openRegister(home);
		String phone = "13762958041";
		type(register, R.id.phone_edittext, phone);
		click(register, R.id.get_vercode_btn);
		waitUntil(() -> text(register, R.id.get_vercode_btn).startsWith("倒计时"));
		// The code comes from the backend core's smsCodes entry for this phone rather than from a
		// message.
		type(register, R.id.code_edittext,
				core().getAsJsonObject("smsCodes").getAsJsonObject(phone).get("code").getAsString());
		((CheckBox) register.findViewById(R.id.agree_checkbox)).setChecked(true);

		// 12345678 is refused with the wrong-password message, while ka7wq2, mixing letters and
		// digits, is accepted below.
		enterPassword(register, "12345678");
		assertEquals(register.getString(R.string.wrong_password_inpout), dialogMessage());
		clickInDialog(R.id.confirm);

		// Counting module-list calls before the accepted password lets the wait below tell the
		// call made after registration from any earlier one.
		int modules = callsTo("pinganhui_base_url", "st", "getUidModuleList");
		enterPassword(register, "ka7wq2");
		waitUntil(() -> loggedIn() && dialogMessage() != null
				&& callsTo("pinganhui_base_url", "st", "getUidModuleList") > modules);
		assertEquals(register.getString(R.string.register_successmsg), dialogMessage());
		clickInDialog(R.id.confirm);
		assertTrue(register.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

		// The result is handed to home by hand; in this test the two screens were started
		// separately, so nothing else passes it back.
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(phone, text(home, R.id.tv_loginid));
		assertFalse(visible(home, R.id.pop_layout));

		// the new member's services are asked for with the session cookie the registration set
		assertTrue(Constants.Set_Cookie.startsWith("member_sid="));
		// The loop keeps the Set-Cookie header of the last getUidModuleList call, holding the
		// backend's lock while it reads the call list.
		String sent = null;
		synchronized (backend) {
			for (Backend.Call c : backend.calls) {
				sent = "getUidModuleList".equals(c.param("st")) ? c.header("Set-Cookie") : sent;
			}
		}
		assertEquals(Constants.Set_Cookie, sent);
	}

	@Test
	public void rulesPageAndLeavingWithInputAsks() {
		HomeActivity home = start(HomeActivity.class);
		RegisterActivity register = openRegister(home);
		click(register, R.id.agreement_textview);
		RegisterRuleActivity rules = follow(register, RegisterRuleActivity.class);
		assertEquals(rules.getString(R.string.register_rule_title), text(rules, R.id.title));

		type(register, R.id.phone_edittext, "13800000000");
		click(register, R.id.common_title_back);
		assertEquals("您确定要离开万里通注册页面？", dialogMessage());
		// rightBtn dismisses the prompt and keeps the screen; on the second prompt, opened by
		// back, leftBtn leaves.
		clickInDialog(R.id.rightBtn);
		assertFalse(register.isFinishing());
		register.onBackPressed();
		clickInDialog(R.id.leftBtn);
		assertTrue(register.isFinishing());
	}
}
