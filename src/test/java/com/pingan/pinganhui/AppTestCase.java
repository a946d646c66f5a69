package com.pingan.pinganhui;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.wacai.WacaiConfig;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.dao.SmsInfoRecordDao;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Base of the app's tests: the app runs under Robolectric, against the backend stand-in started in-process.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

	protected static Backend backend;

	@BeforeClass
	public static void startBackend() {
		backend = Backend.start();
	}

	/** Each test starts as a fresh install: the app's process-wide managers and DAOs hold nothing from an earlier test. */
	@Before
	public void freshInstall() {
		WacaiConfig.clear();
		SyncManager.clearAll();
		AccountCategoryDao.INSTANCE.clear();
		AccountRecordDao.INSTANCE.clear();
		FixedRecordDao.INSTANCE.clear();
		SmsInfoRecordDao.INSTANCE.clear();
		MemberDao.INSTANCE.clear();
		MyApplication.mBMapMan = null;
		MyApplication.geoPointList = null;
	}

	/**
	 * The member signed in during a test is signed out after it (UserInfoCommon is process-wide), once the replies
	 * still on their way have been taken in.
	 */
	@After
	public void signOut() throws Exception {
		takeInRepliesOnTheirWay();
		UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
	}

	/**
	 * Replies still on their way are taken in before the test ends: a reply posted to the main looper after the
	 * test would otherwise run while the next test's application is being set up. The app is taken as done when
	 * for 150 ms no thread of it works and nothing waits on the main looper (a picture loader looks for work
	 * every 100 ms).
	 */
	private static void takeInRepliesOnTheirWay() throws Exception {
		long end = System.currentTimeMillis() + 5000;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			if (working() || !shadowOf(Looper.getMainLooper()).isIdle()) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince >= 150) {
				return;
			}
		}
	}

	/** Whether a thread other than the test's is running (not sleeping in) the app's or the backend's code. */
	private static boolean working() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getKey() == Thread.currentThread() || t.getKey().getState() == Thread.State.TIMED_WAITING
					|| t.getKey().getState() == Thread.State.WAITING) {
				continue;
			}
			for (StackTraceElement frame : t.getValue()) {
				if (frame.getClassName().startsWith("com.pingan.") || frame.getClassName().startsWith("backend.")) {
					return true;
				}
			}
		}
		return false;
	}

	/** The member of the backend's data. */
	protected static JsonObject member(String loginId) {
		for (JsonElement e : backend.data.get("core").getAsJsonObject().getAsJsonArray("users")) {
			if (e.getAsJsonObject().get("loginId").getAsString().equals(loginId)) {
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError("no member " + loginId);
	}

	/** Saves the backend's member as a successful login saves it; returns the member id. */
	protected static String login(String loginId) {
		JsonObject m = member(loginId);
		UserBean user = new UserBean();
		user.loginId = loginId;
		user.memberId = m.get("memberId").getAsString();
		user.userMobile = m.get("userMobile").getAsString();
		user.userEmail = m.get("userEmail").getAsString();
		user.score = m.get("availPoints").getAsString();
		UserInfoCommon info = UserInfoCommon.getInstance(RuntimeEnvironment.getApplication());
		info.saveUserInfo(user);
		info.setIsLogin(true);
		return user.memberId;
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

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** How many calls the backend got for the URL key whose parameters include the given ones. */
	protected static int callsTo(String key, String... params) {
		int n = 0;
		synchronized (backend) {
			for (Backend.Call c : backend.calls) {
				boolean match = c.key.equals(key);
				for (int i = 0; match && i < params.length; i += 2) {
					match = params[i + 1].equals(c.param(params[i]));
				}
				n += match ? 1 : 0;
			}
		}
		return n;
	}

	/** Runs the main looper until the condition holds (network replies arrive from other threads). */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(10);
		}
	}
}
