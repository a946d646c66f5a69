/*
 * Covers three error paths. With every network marked disconnected, the update check shows the
 * connection error dialog. With a member saved locally but no session left in the backend core,
 * the login item's reply shows the need-login message, and its confirm button signs out and opens
 * the login popup. Finally, the thread's uncaught-exception handler kills the process and finishes
 * both started activities.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The network error dialog, a lapsed sign-in (status 1030) signs out and asks to sign in again, the crash handler's exit. */
public class ErrorsTest extends ShellTestCase {

	@Test
	public void withoutNetworkTheWarningShows() {
		HomeActivity home = start(HomeActivity.class);
		// Every network the connectivity service reports is marked disconnected, so whichever one
		// the app checks reads as offline.
		for (NetworkInfo network : ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		click(home, R.id.check_update);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(home.getString(R.string.net_connect_exception_text), dialogMessage());
	}

	@Test
	public void lapsedSignInSignsOutAndAsksToSignInAgain() throws Exception {
		// a member saved on the phone whose session the server has dropped
		UserBean gone = new UserBean();
		gone.loginId = "wangwu";
		gone.memberId = "100000099";
		gone.userMobile = "13600136000";
		gone.userEmail = "";
		UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(gone);
		UserInfoCommon.getInstance(RuntimeEnvironment.getApplication()).setIsLogin(true);
		// Clearing the sessions map in place drops every session the backend holds, so the saved
		// member's next request is refused.
		core().getAsJsonObject("sessions").entrySet().clear();

		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.navi_login);
		// the reply's 1030 shows the message, whose button signs out and opens the login popup
		waitUntil(() -> dialogMessage() != null);
		// The empty text shows the drawer's member field is cleared by the time the refusal's
		// message appears.
		assertEquals("", text(home, R.id.textView1));
		assertEquals(home.getString(R.string.error_need_login), dialogMessage());
		clickInDialog(R.id.confirm);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loggedIn());
		assertTrue(visible(home, R.id.pop_layout));
		assertTrue(visible(home, R.id.home_pop_welcome));
	}

	@Test
	public void crashEndsTheApp() {
		HomeActivity home = start(HomeActivity.class);
		AboutActivity about = start(AboutActivity.class);
		// The handler is read from the test thread after both screens exist; the call runs inside
		// expectExit because the handler ends the app.
		Thread.UncaughtExceptionHandler crashHandler = Thread.currentThread().getUncaughtExceptionHandler();
		expectExit(() -> crashHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash")));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(home.isFinishing());
		assertTrue(about.isFinishing());
	}
}
