package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;

import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** C23: the network error dialog, a session the server no longer knows (status 1030), the crash handler's exit. */
public class ErrorsTest extends ShellTestCase {

	@Test
	public void c23WithoutNetworkTheWarningShows() {
		HomeActivity home = start(HomeActivity.class);
		for (NetworkInfo network : ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		click(home, R.id.check_update);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(home.getString(R.string.net_connect_exception_text), dialogMessage());
	}

	@Test
	public void c23ExpiredSessionIsNotTakenForAnAnswer() throws Exception {
		// a member saved on the phone whose session the server has dropped
		UserBean gone = new UserBean();
		gone.loginId = "wangwu";
		gone.memberId = "100000099";
		gone.userMobile = "13600136000";
		gone.userEmail = "";
		UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(gone);
		UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).setIsLogin(true);
		core().getAsJsonObject("sessions").entrySet().clear();

		HomeActivity home = start(HomeActivity.class);
		int asked = callsTo("wlt_overdue_score_url");
		click(home, R.id.navi_login);
		waitUntil(() -> callsTo("wlt_overdue_score_url") > asked);
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("", text(home, R.id.textView1));
		assertNull(dialogMessage());
	}

	@Test
	public void c23CrashEndsTheApp() {
		HomeActivity home = start(HomeActivity.class);
		AboutActivity about = start(AboutActivity.class);
		Thread.UncaughtExceptionHandler crashHandler = Thread.currentThread().getUncaughtExceptionHandler();
		expectExit(() -> crashHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash")));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(home.isFinishing());
		assertTrue(about.isFinishing());
	}
}
