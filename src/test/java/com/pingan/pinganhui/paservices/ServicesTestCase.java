package com.pingan.pinganhui.paservices;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.pingan.pinganhui.AppTestCase;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

/**
 * Services and financial products tests: a member signed in as a successful login leaves it, services opened as
 * their tiles open them, screens followed as the app starts them.
 */
public abstract class ServicesTestCase extends AppTestCase {

	/** The services manager is process-wide: each test starts with no services loaded. */
	@Before
	public void noServicesLoaded() {
		PingAnServiceManager.INSTANCE.myPingAnServices = null;
	}

	/** Opens a service as its tile does, from the given screen. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Activity from, PingAnService service) {
		PingAnServiceManager.INSTANCE.startServiceActivity(from, service);
		return (T) follow(from, service.getTargetActivity());
	}

	/** Clicks the view and lets the screen handle what the click posted. */
	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		ShadowLooper.idleMainLooper();
	}
}
