package com.pingan.pinganhui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pingan.pinganhui.common.UserInfoCommon;

import java.security.Permission;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * App shell tests: screens started as the app starts them, views clicked as a user clicks them.
 */
public abstract class ShellTestCase extends AppTestCase {

	/** Keeps the last WebView that loaded a page, as the hidden ones (RSA page, lottery logout) can't be looked up. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		static WebView last;

		@RealObject
		private WebView real;

		@Override
		@Implementation
		protected void loadUrl(String url) {
			super.loadUrl(url);
			last = real;
		}
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The message of the dialog on screen, or null. */
	protected static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing() || d.findViewById(R.id.message) == null) {
			return null;
		}
		return ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	protected static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	protected static JsonObject core() {
		return backend.data.get("core").getAsJsonObject();
	}

	protected static boolean loggedIn() {
		return UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).isLogined();
	}

	/** The YZT captcha the backend drew last. */
	protected static String lastYztCaptcha() {
		String code = null;
		for (Map.Entry<String, JsonElement> e : core().getAsJsonObject("captchas").getAsJsonObject("yzt").entrySet()) {
			code = e.getValue().getAsString();
		}
		return code;
	}

	/** Logs in with a WLT account through the login popup the screen has just opened, as a user does. */
	protected static void loginWlt(Activity screen, String user, String password) throws Exception {
		waitUntil(() -> !visible(screen, R.id.wlt_loading));
		type(screen, R.id.pinganhui_login_username_edit, user);
		type(screen, R.id.login_password_edit, password);
		String timestamp = backend.lastCall("getWLTImageValidateCode").param("timestamp");
		type(screen, R.id.login_valid_code_edit,
				core().getAsJsonObject("captchas").getAsJsonObject("wlt").get(timestamp).getAsString());
		click(screen, R.id.pinganhui_login_button);
	}

	/** Runs what should end the app: System.exit, which would end the test run, is stopped there and must come. */
	protected static void expectExit(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			fail("the app should exit");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
	}
}
