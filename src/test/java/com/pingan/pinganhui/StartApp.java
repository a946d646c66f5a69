package com.pingan.pinganhui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as a user starts it, under Robolectric (its host here) against the backend stand-in,
 * and prints what each screen shows — the splash, the guide on a first start and its enter button, then home —
 * with a picture of each under target/start-<screen>.png.
 * Not part of the test run; start it with: mvn -B -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShellTestCase {

	@Test
	public void start() throws Exception {
		Activity screen = start(SplashActivity.class);
		show(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		screen = next(screen);
		show(screen);
		if (screen instanceof GuideActivity) {
			ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_pager);
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			System.out.println("(guide: " + pager.getAdapter().getCount() + " pages; tapping enter on the last one)");
			click(screen, R.id.guide_enter);
			screen = next(screen);
			show(screen);
		}
		waitUntil(() -> true);
	}

	private static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static void show(Activity a) throws Exception {
		View root = a.getWindow().getDecorView();
		File png = new File("target/start-" + a.getClass().getSimpleName() + ".png");
		System.out.println("== " + a.getClass().getSimpleName() + "  (picture: " + png + ")");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("   " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
