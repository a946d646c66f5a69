/*
 * Centered loading dialog whose image cycles through frames from the loading_images array. A
 * java.util.Timer runs LoadingTimerTask every 100 ms off the main thread, which advances
 * frameIndex and messages the handler. LoadingHandlerCallback then sets the image's background on
 * the handler's thread. The four-argument constructor starts no timer, so that dialog does not
 * animate, and it looks up views and frames only when type is below -1.
 */
package com.pingan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pingan.common.tools.ReflectionUtils;

import java.util.Date;
import java.util.Timer;

public class CustomLoadingDialog extends Dialog {

	/**
	 * Edge length in density-independent units. At density 2.0 the window is 556 by 556 pixels.
	 */
	private int baseSize = 278;
	private View textView;
	
	Timer timer = null;
	int frameIndex = 0;
	int frameWhat = 0;
	int[] frameImages = null;
	/**
	 * Created without a Looper, so it binds to the thread that builds the dialog, and frames are
	 * applied there.
	 */
	Handler handler = new Handler(new LoadingHandlerCallback(this));
	View imageView;
	
	public CustomLoadingDialog(Context context, int layout, int style) {
		super(context, style);
		// set content
		setContentView(layout);
		// set window params
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// set width,height by density and gravity
		float density = getDensity(context);
		
		if(timer!=null)
			timer.cancel();
		timer = new Timer();
		// The first frame fires immediately, then one every 100 ms.
		timer.schedule(new LoadingTimerTask(this), new Date(), 100);
		params.width = (int) (baseSize * density);
		params.height = (int) (baseSize * density);
		params.gravity = Gravity.CENTER;

		window.setAttributes(params);
		// The ids and the array are resolved by name through ReflectionUtils, so the layout and
		// resources must define them.
		imageView = findViewById(ReflectionUtils.getResIdFromName(context.getPackageName(), "R.id.loadingImageView"));
		textView = findViewById(ReflectionUtils.getResIdFromName(context.getPackageName(), "R.id.loadingTextView"));
		frameImages = context.getResources().getIntArray(ReflectionUtils.getResIdFromName(context.getPackageName(), "R.array.loading_images"));
	}

	public CustomLoadingDialog(Context context, int layout, int style, int type) {
		super(context, style);
		// set content
		setContentView(layout);
		// set window params
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// set width,height by density and gravity
		float density = getDensity(context);

		params.width = (int) (baseSize * density);
		params.height = (int) (baseSize * density);
		params.gravity = Gravity.CENTER;

		window.setAttributes(params);
		if(type<-1){
			imageView = findViewById(ReflectionUtils.getResIdFromName(context.getPackageName(), "R.id.loadingImageView"));
			textView = findViewById(ReflectionUtils.getResIdFromName(context.getPackageName(), "R.id.loadingTextView"));
			frameImages = context.getResources().getIntArray(ReflectionUtils.getResIdFromName(context.getPackageName(), "R.array.loading_images"));
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Only a dialog that already has a timer is restarted, which means one from the
		// three-argument constructor. A cancelled Timer cannot be rescheduled, so a new one is
		// made.
		if(timer!=null){
			timer.cancel();
			timer = new Timer();
			timer.schedule(new LoadingTimerTask(this), new Date(), 100);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops frame updates while the dialog is hidden; onStart replaces the cancelled timer.
		if(timer!=null)
			timer.cancel();
	}

	private static float getDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}

	/**
	 * Needs textView to have been found, which the four-argument constructor does only when type
	 * is below -1.
	 */
	public void setMessage(String msg) {
		((TextView) textView).setText(msg);
	}


}
