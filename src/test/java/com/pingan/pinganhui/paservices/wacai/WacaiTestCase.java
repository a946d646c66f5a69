package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.AppTestCase;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.view.NumberInputView;
import com.pingan.pinganhui.view.AccountHomeView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bookkeeping tests: the app starts at home, the bookkeeping page (AccountHomeView) opens the screens, and each
 * screen is followed as the app starts it; results go back as the app's screens return them.
 */
public abstract class WacaiTestCase extends AppTestCase {

	/** Each test runs on a phone with an SD card (photos are saved there). */
	@Before
	public void emptyBook() {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
	}

	@After
	public void forgetScreens() {
		controllers.clear();
	}

	private static final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<Activity, ActivityController<? extends Activity>>();

	/** The home screen, as the app starts it; its bookkeeping page seeds the default categories and members. */
	protected static HomeActivity home() {
		return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
	}

	/** The bookkeeping page in the home pager. */
	protected static AccountHomeView page(HomeActivity home) {
		AccountHomeView page = find(home.getWindow().getDecorView());
		assertNotNull("no bookkeeping page", page);
		return page;
	}

	private static AccountHomeView find(View view) {
		if (view instanceof AccountHomeView) {
			return (AccountHomeView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				AccountHomeView found = find(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** The user comes back to this screen from the one it started (it stops, restarts and resumes). */
	protected static void comeBack(Activity a) {
		controllers.get(a).pause().stop().restart().start().resume();
	}

	/** The screen the given one started, built from the intent it sent. */
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** Hands the result that a finished screen set back to the screen that started it. */
	protected static void returnResult(Activity from, Activity finished) {
		assertEquals(true, finished.isFinishing());
		Intent sent = shadowOf(from).getNextStartedActivityForResult().intent;
		shadowOf(from).receiveResult(sent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Taps the tab with this label of a TabSelectionView. */
	protected static void tab(Activity a, int tabsId, String label) {
		android.view.ViewGroup tabs = (android.view.ViewGroup) a.findViewById(tabsId);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			if (tab instanceof android.view.ViewGroup && ((android.view.ViewGroup) tab).getChildAt(0) instanceof TextView
					&& label.equals(((TextView) ((android.view.ViewGroup) tab).getChildAt(0)).getText().toString())) {
				tab.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no tab " + label);
	}

	/** The text the calculator's display shows now. */
	protected static String shown(Activity calculator) {
		return ((TextView) ((android.widget.ViewSwitcher) calculator.findViewById(R.id.display)).getCurrentView())
				.getText().toString();
	}

	/** Presses the keys of the calculator by their labels, e.g. "1", "2", "+". */
	protected static void press(Activity calculator, String... labels) {
		for (String label : labels) {
			View key = findButton(calculator.getWindow().getDecorView(), label);
			assertNotNull("no key " + label, key);
			key.performClick();
		}
	}

	private static View findButton(View view, String label) {
		if (view instanceof android.widget.Button && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = findButton(((android.view.ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Runs what the screens posted to the main thread. */
	protected static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Taps a row of a list as the user does. */
	protected static void clickRow(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}

	/** Types an amount such as "12.5" on a number pad. */
	protected static void type(NumberInputView pad, String amount) {
		String[] names = { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine" };
		for (char c : amount.toCharArray()) {
			String name = c == '.' ? "dot" : names[c - '0'];
			int id = pad.getResources().getIdentifier("key_" + name, "id", pad.getContext().getPackageName());
			pad.findViewById(id).performClick();
		}
	}

	/** Presses the left (confirming) button of the two-button dialog shown last. */
	protected static void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
	}

	/** The message of the dialog shown last (the app's CustomDialog). */
	protected static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		return ((TextView) d.findViewById(R.id.message)).getText().toString();
	}
}
