/*
 * Gallery of ad images whose auto-advance is driven from outside through GalleryTask and pauses
 * while the user drags. While the task's enabled flag is set, each run of the task posts the
 * supplied callback to the supplied handler. A scroll clears the flag. A fling starts a
 * three-second AdImageGalleryTimer whose finish sets the flag again. If no IFling is set, or it
 * reports a single image, scrolls and flings are swallowed.
 */
package com.pingan.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class AdImageGallery extends Gallery {
	Handler autoGalleryHandler;
	Runnable callback = null;
	/**
	 * One task per gallery, shared with AdImageGalleryTimer, which sets its flag back to true.
	 */
	final GalleryTask galleryTask = new GalleryTask(this);
	private CountDownTimer autoTimer;
	private IFling iFling = null;
	public AdImageGallery(Context context) {
		super(context);
	}
	public AdImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AdImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}	
	public GalleryTask getGalleryTask() {
		return galleryTask;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// With no listener or only one image, the fling is consumed without moving.
		if(iFling==null || iFling.lEOneImage()){
			
		}else {
			// Cancelling the earlier timer means only the latest fling's three seconds count
			// before auto-advance resumes.
			if(autoTimer!=null)
				autoTimer.cancel();
			autoTimer = new AdImageGalleryTimer(this);
			autoTimer.start();

			int ke;
			// The fling becomes one D-pad press, so the gallery moves exactly one item. A swipe to
			// the right, for example from x=100 to x=300, selects the previous item.
			if (e2.getX() > e1.getX()) {
				ke= KeyEvent.KEYCODE_DPAD_LEFT;
			} else {
				ke= KeyEvent.KEYCODE_DPAD_RIGHT;
			}
			onKeyDown(ke, null);
		}
		return true;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(iFling==null || iFling.lEOneImage())
			return true;
		// The flag stays false until a fling's timer finishes, so a scroll with no following fling
		// leaves auto-advance off.
		galleryTask.enabled = false;
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	public void setAutoGalleryHandler(Handler handler) {
		this.autoGalleryHandler = handler;
	}
	public void setCallback(Runnable callback) {
		this.callback = callback;
	}
	public void setiFling(IFling iFling) {
		this.iFling = iFling;
	}

	public static class GalleryTask implements Runnable {
		final AdImageGallery gallery;
		volatile boolean enabled;
		public GalleryTask(AdImageGallery gallery) {
			this.gallery = gallery;
			enabled = true;
		}
		public void run() {
			if (enabled) {
				try {
					if (gallery.autoGalleryHandler != null) {
						gallery.autoGalleryHandler.post(gallery.callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	
    public interface IFling {
        /**
         * boolean
         * 当前画廊是否只有一张图片
         */
    	boolean lEOneImage();
    }
}
