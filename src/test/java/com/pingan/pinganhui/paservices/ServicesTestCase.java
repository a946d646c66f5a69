package com.pingan.pinganhui.paservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingan.pinganhui.AppTestCase;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Services and financial products tests: a member signed in as a successful login leaves it, services opened as
 * their tiles open them, screens followed as the app starts them.
 */
public abstract class ServicesTestCase extends AppTestCase {

	@Before
	public void freshServiceList() {
		// the manager keeps the list it loaded for the whole process; each test starts from the stored one
		PingAnServiceManager.INSTANCE.myPingAnServices = null;
	}

	@After
	public void signOut() {
		UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
	}

	/** The member of the backend's data, saved as a successful login saves it. */
	protected static String login(String loginId) {
		for (JsonElement e : backend.data.get("core").getAsJsonObject().getAsJsonArray("users")) {
			JsonObject m = e.getAsJsonObject();
			if (m.get("loginId").getAsString().equals(loginId)) {
				UserBean user = new UserBean();
				user.loginId = loginId;
				user.memberId = m.get("memberId").getAsString();
				user.userMobile = m.get("userMobile").getAsString();
				user.userEmail = m.get("userEmail").getAsString();
				UserInfoCommon info = UserInfoCommon.getInstance(RuntimeEnvironment.getApplication());
				info.saveUserInfo(user);
				info.setIsLogin(true);
				return user.memberId;
			}
		}
		throw new AssertionError("no member " + loginId);
	}

	/** Opens a service as its tile does, from the given screen. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Activity from, PingAnService service) {
		PingAnServiceManager.INSTANCE.startServiceActivity(from, service);
		return (T) follow(from, service.getTargetActivity());
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** The screen the given one started, built from the intent it sent. */
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}
}
