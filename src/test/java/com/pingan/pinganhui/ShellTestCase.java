package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingan.pinganhui.common.UserInfoCommon;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * App shell tests (jobs C3–C23): screens started as the app starts them, views clicked as a user clicks them.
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

	protected static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The screen the given one started, built from the intent it sent. */
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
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

	/** Logs in with a WLT account through the login popup of the given drawer screen, as a user does. */
	protected static void loginWlt(Activity screen, String user, String password) throws Exception {
		click(screen, R.id.navi_login);
		waitUntil(() -> !visible(screen, R.id.wlt_loading));
		type(screen, R.id.pinganhui_login_username_edit, user);
		type(screen, R.id.login_password_edit, password);
		String timestamp = backend.lastCall("getWLTImageValidateCode").param("timestamp");
		type(screen, R.id.login_valid_code_edit,
				core().getAsJsonObject("captchas").getAsJsonObject("wlt").get(timestamp).getAsString());
		click(screen, R.id.pinganhui_login_button);
	}
}
