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
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Services and financial products tests: a member signed in as a successful login leaves it, services opened as
 * their tiles open them, screens followed as the app starts them.
 */
public abstract class ServicesTestCase extends AppTestCase {

	/** Each test starts as a fresh install: the process-wide managers hold nothing from an earlier test. */
	@Before
	public void freshInstall() {
		PingAnServiceManager.INSTANCE.myPingAnServices = null;
		MyApplication.mBMapMan = null;
		MyApplication.geoPointList = null;
		// the home page seeds the account book's defaults on a first start
		AccountCategoryDao.INSTANCE.clear();
		MemberDao.INSTANCE.clear();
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

	/** Clicks the view and lets the screen handle what the click posted. */
	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		ShadowLooper.idleMainLooper();
	}
}
