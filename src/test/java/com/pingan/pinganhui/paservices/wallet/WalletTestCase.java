package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.pingan.pinganhui.AppTestCase;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Wallet tests: a member signed in as the login popup leaves it, services opened as their tiles open them, screens
 * followed as the app starts them.
 */
public abstract class WalletTestCase extends AppTestCase {

	/** The member's points as the backend keeps them. */
	protected static long points(String loginId) {
		return Long.parseLong(member(loginId).get("availPoints").getAsString());
	}

	protected static JsonObject walletData() {
		return backend.data.get("wallet").getAsJsonObject();
	}

	/** Opens a service from the home screen as its tile does. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(PingAnService service) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		PingAnServiceManager.INSTANCE.startServiceActivity(home, service);
		return follow(home, (Class<T>) service.getTargetActivity());
	}

	/** Waits for the given screen to start another (after a reply), then builds that one. */
	protected static <T extends Activity> T waitFollow(final Activity from, Class<T> cls) throws Exception {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, cls);
	}

	/** The SMS code screen of the test; its countdown would tick on into later tests. */
	private static SendValidateCodeActivity codeScreen;

	/** The SMS code screen the given one started; its countdown is stopped when the test ends. */
	protected static SendValidateCodeActivity followToCode(Activity from) {
		codeScreen = follow(from, SendValidateCodeActivity.class);
		return codeScreen;
	}

	@After
	public void stopCountdown() {
		if (codeScreen != null && codeScreen.countdownTimer != null) {
			codeScreen.countdownTimer.cancel();
		}
		codeScreen = null;
	}

	/** The screen the given one started for a result. */
	protected static ShadowActivity.IntentForResult requested(Activity from, Class<?> cls) {
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		assertNotNull("no screen started for a result from " + from.getClass().getSimpleName(), request);
		assertEquals(cls.getName(), request.intent.getComponent().getClassName());
		return request;
	}

	/** The result the finished screen set goes back to its caller. */
	protected static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity finished) {
		shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Like waitUntil, but lets the main looper's clock run on (animations, delayed posts). */
	protected static void waitAdvancing(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!Boolean.TRUE.equals(condition.call())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(5);
		}
	}

	/** A page as the web view would load it from the backend. */
	protected static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The SMS code the backend sent to the member. */
	protected static String smsCode(String loginId) {
		return walletData().getAsJsonObject("smsCodes").getAsJsonObject(loginId).get("code").getAsString();
	}

	/** Gives the member the points a test needs, before signing in. */
	protected static void setPoints(String loginId, long points) {
		member(loginId).addProperty("availPoints", String.valueOf(points));
	}

	/** The message of the dialog shown last (the app's CustomDialog). */
	protected static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		return ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	protected static boolean dialogShowing(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && d.findViewById(R.id.message) != null
				&& ((TextView) d.findViewById(R.id.message)).getText().toString().contains(text);
	}

	/** Clicks the one-button dialog's confirm button. */
	protected static void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
	}
}
