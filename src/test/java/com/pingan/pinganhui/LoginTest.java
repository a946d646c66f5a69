/*
 * Signs in by two paths from the home screen's login popup and checks the drawer after each. The
 * WLT path goes through loginWlt. The YZT path loads a page whose script encrypts the password
 * through a bridge object, and the test plays that script by hand. It also covers a wrong
 * password, which shows the backend's error and fetches a fresh captcha. Logout clears the member,
 * loads the logout address in the last web view and broadcasts the log-out action. The
 * RecordingWebView shadow makes that last web view readable as RecordingWebView.last.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pingan.pinganhui.base.BaseNavigateActivity;
import com.pingan.pinganhui.common.MyObject;
import com.pingan.pinganhui.common.UserInfoCommon;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** WLT login through the popup; YZT login through the RSA page's JS bridge; logout. */
@Config(shadows = ShellTestCase.RecordingWebView.class)
public class LoginTest extends ShellTestCase {

	@Test
	public void wltLoginOpensThePendingScreenAndFillsTheDrawer() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		// a screen that needs a member asks for the login first
		home.requestLogin(PinganSiteActivity.class);
		loginWlt(home, "zhangsan", "zs2468qa");
		// the score the backend keeps for the member (other tests spend points)
		String score = member("zhangsan").get("availPoints").getAsString() + "分";
		waitUntil(() -> loggedIn() && score.equals(text(home, R.id.tv_score)));

		Intent pending = shadowOf(home).getNextStartedActivity();
		assertEquals(PinganSiteActivity.class.getName(), pending.getComponent().getClassName());
		assertEquals("zhangsan", text(home, R.id.tv_loginid));
		// The mobile number is shown with its middle four digits masked.
		assertEquals("138****8000", text(home, R.id.tv_mobile));
		assertEquals("120分", text(home, R.id.tv_next_month_score));
		assertTrue(visible(home, R.id.ll_login_success));
		assertFalse(visible(home, R.id.navi_login));
		// Sign-in also stores the login name under lastLoginName in the remerberUser preferences.
		assertEquals("zhangsan", home.getSharedPreferences("remerberUser", 0).getString("lastLoginName", null));
	}

	@Test
	public void wrongPasswordIsToldAndANewCaptchaDrawn() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.navi_login);
		loginWlt(home, "zhangsan", "wrong1234");
		// The timestamp of the last captcha request marks the first captcha; a later call with a
		// different timestamp shows a new one was drawn after the error.
		String firstCaptcha = backend.lastCall("getWLTImageValidateCode").param("timestamp");
		waitUntil(() -> "用户名或密码错误".equals(dialogMessage()));
		waitUntil(() -> !firstCaptcha.equals(backend.lastCall("getWLTImageValidateCode").param("timestamp")));
		// Waiting for the loading view to hide makes sure the failed login has finished before
		// signed-out state is asserted.
		waitUntil(() -> !visible(home, R.id.wlt_loading));
		assertFalse(loggedIn());
	}

	@Test
	public void yztLoginThroughTheRsaPage() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.navi_login);
		click(home, R.id.home_yzt_tab);
		waitUntil(() -> !visible(home, R.id.yzt_loading));
		type(home, R.id.pinganhui_yzt_login_user_edit, "lisi_yzt");
		type(home, R.id.pinganhui_yzt_login_password_edit, "ls1357wb");
		type(home, R.id.pinganhui_yzt_login_valid_code_edit, lastYztCaptcha());
		// the points the login answers with; the sign-in bonus it then asks for may change them
		String points = member("lisi").get("availPoints").getAsString();
		click(home, R.id.pinganhui_yzt_login_button);

		// The login button loads the bundled RSA page into a web view rather than sending the
		// password at once.
		assertEquals("file:///android_asset/RSAJSon.htm", shadowOf(RecordingWebView.last).getLastLoadedUrl());
		// what the page's script does: takes the encrypted password from the bridge and hands it back
		MyObject page = (MyObject) shadowOf(RecordingWebView.last).getJavascriptInterface("myObject");
		// The bridge's password is passed straight back as the encrypted value, and the login
		// continues from this bridge call.
		page.setRSAPassword(page.getPassword());

		waitUntil(() -> loggedIn() && "lisi".equals(text(home, R.id.tv_loginid)));
		// Login type 1 is what this path leaves in the stored user info.
		assertEquals(1, UserInfoCommon.getInstance(home).getLoginType());
		assertEquals(points + "分", text(home, R.id.tv_score));
	}

	@Test
	public void logoutClearsTheMember() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.navi_login);
		loginWlt(home, "zhangsan", "zs2468qa");
		waitUntil(() -> loggedIn() && visible(home, R.id.ll_login_success));

		click(home, R.id.log_off);
		assertEquals("确定登出您的账户？", dialogMessage());
		// On the logout prompt, leftBtn is the button that confirms.
		clickInDialog(R.id.leftBtn);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(loggedIn());
		assertTrue(visible(home, R.id.navi_login));
		assertFalse(visible(home, R.id.ll_login_success));
		// Logout also loads the caipiaoLogout address into the last created web view.
		assertEquals(backend.url("caipiaoLogout"), shadowOf(RecordingWebView.last).getLastLoadedUrl());
		assertTrue(shadowOf(home.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> BaseNavigateActivity.ACTION_LOG_OUT.equals(i.getAction())));
	}
}
