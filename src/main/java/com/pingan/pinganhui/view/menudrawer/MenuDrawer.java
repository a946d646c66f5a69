/*
 * A full-size content container lies over the menu container and is shifted right by offsetPixels,
 * and the menu is shown whenever that offset is not 0. openMenu and closeMenu both go through
 * moveTo, which either jumps straight to the target or starts a Scroller and posts stepAnimation
 * every 16 ms until the Scroller finishes. Each change of offset updates the slide drawable and
 * calls the listener's slide callback. A state change notifies the listener only when the new
 * state differs from the old one.
 */
package com.pingan.pinganhui.view.menudrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑菜单：菜单在左侧，打开时内容区向右滑开露出菜单；菜单打开时点内容区即关闭。
 * 菜单和内容分别由 setMenuView / setContentView 填入布局。
 */
public class MenuDrawer extends FrameLayout {

	/** 菜单已关闭 */
	public static final int STATE_CLOSED = 0;

	/** 菜单正在关闭 */
	public static final int STATE_CLOSING = 1;

	/** 菜单正在打开 */
	public static final int STATE_OPENING = 4;

	/** 菜单已打开 */
	public static final int STATE_OPEN = 8;

	/** 动画时长（毫秒） */
	private static final int ANIMATION_DURATION = 300;

	/** 动画每帧间隔（毫秒） */
	private static final int FRAME_DELAY = 16;

	/** 菜单宽度（dip） */
	private static final int MENU_SIZE_DIP = 240;

	/**
	 * 菜单状态变化监听
	 */
	public interface OnDrawerStateChangeListener {

		void onDrawerStateChange(int oldState, int newState);

		void onDrawerSlide(float openRatio, int offsetPixels);
	}

	private FrameLayout menuContainer;

	private FrameLayout contentContainer;

	private int menuSize;

	/** 内容区当前右移的像素 */
	private int offsetPixels;

	private int drawerState = STATE_CLOSED;

	private Scroller scroller;

	private SlideDrawable slideDrawable;

	private OnDrawerStateChangeListener onDrawerStateChangeListener;

	/**
	 * Posted again on each frame while animating. moveTo removes it, and so does detaching from
	 * the window, so no stale frame runs after a new move or once the view is off-window.
	 */
	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			stepAnimation();
		}
	};

	public MenuDrawer(Context context) {
		super(context);
		initDrawer(context);
	}

	public MenuDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDrawer(context);
	}

	public MenuDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDrawer(context);
	}

	private void initDrawer(Context context) {
		// Adding 0.5 rounds to the nearest pixel: 240 dip at density 1.5 is 360 px, and at 1.33 it
		// is 319.2, stored as 319.
		menuSize = (int) (MENU_SIZE_DIP * context.getResources().getDisplayMetrics().density + 0.5f);
		scroller = new Scroller(context, new DecelerateInterpolator());

		menuContainer = new FrameLayout(context);
		menuContainer.setVisibility(View.INVISIBLE);
		addView(menuContainer, new LayoutParams(menuSize, LayoutParams.MATCH_PARENT));

		// 内容区在菜单之上，关闭时盖住菜单
		contentContainer = new FrameLayout(context);
		// Added after the menu, so it is drawn over the menu and is offered touches before it.
		addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * 设置菜单的布局
	 */
	public void setMenuView(int layoutResId) {
		menuContainer.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, true);
	}

	/**
	 * 设置内容区的布局
	 */
	public void setContentView(int layoutResId) {
		contentContainer.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, contentContainer, true);
	}

	public void setSlideDrawable(SlideDrawable slideDrawable) {
		this.slideDrawable = slideDrawable;
		slideDrawable.setOffset((float) offsetPixels / menuSize);
	}

	public void setOnDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
		this.onDrawerStateChangeListener = listener;
	}

	/**
	 * 菜单是否可见（打开、正在打开或正在关闭）
	 */
	public boolean isMenuVisible() {
		return drawerState != STATE_CLOSED;
	}

	public void openMenu(boolean animate) {
		moveTo(menuSize, animate);
	}

	public void closeMenu(boolean animate) {
		moveTo(0, animate);
	}

	private void moveTo(int target, boolean animate) {
		// Stops any running animation before a new move, so two animations never step the offset
		// at the same time.
		removeCallbacks(animationStep);
		scroller.forceFinished(true);
		// With no animation wanted, or the drawer already at the target, the offset jumps there
		// and the final state is set at once.
		if (!animate || target == offsetPixels) {
			setOffsetPixels(target);
			setDrawerState(target == 0 ? STATE_CLOSED : STATE_OPEN);
			return;
		}
		setDrawerState(target == 0 ? STATE_CLOSING : STATE_OPENING);
		scroller.startScroll(offsetPixels, 0, target - offsetPixels, 0, ANIMATION_DURATION);
		postDelayed(animationStep, FRAME_DELAY);
	}

	private void stepAnimation() {
		// computeScrollOffset advances the Scroller to the current time and returns false once it
		// has finished.
		if (scroller.computeScrollOffset()) {
			setOffsetPixels(scroller.getCurrX());
		}
		if (scroller.isFinished()) {
			// Snaps to the exact final x, so the last frame always lands on the target.
			setOffsetPixels(scroller.getFinalX());
			setDrawerState(offsetPixels == 0 ? STATE_CLOSED : STATE_OPEN);
		} else {
			postDelayed(animationStep, FRAME_DELAY);
		}
	}

	private void setOffsetPixels(int offset) {
		// offsetLeftAndRight moves the view by a delta, so only the change since the last offset
		// is applied, not the absolute value.
		int delta = offset - offsetPixels;
		offsetPixels = offset;
		menuContainer.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
		contentContainer.offsetLeftAndRight(delta);
		invalidate();
		// Fraction of the menu that is open: a menuSize of 360 with an offset of 180 gives 0.5.
		float openRatio = (float) offset / menuSize;
		if (slideDrawable != null) {
			slideDrawable.setOffset(openRatio);
		}
		if (onDrawerStateChangeListener != null) {
			onDrawerStateChangeListener.onDrawerSlide(openRatio, offset);
		}
	}

	private void setDrawerState(int state) {
		if (state != drawerState) {
			int oldState = drawerState;
			drawerState = state;
			if (onDrawerStateChangeListener != null) {
				onDrawerStateChangeListener.onDrawerStateChange(oldState, state);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// super.onLayout puts the content back at x 0, so the current offset is applied again
		// right after it.
		super.onLayout(changed, left, top, right, bottom);
		// 重新布局后保持内容区的右移
		contentContainer.offsetLeftAndRight(offsetPixels);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 菜单打开时，内容区的触摸由菜单处理（关闭菜单）
		if (isMenuVisible() && ev.getX() >= offsetPixels) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isMenuVisible() && ev.getX() >= offsetPixels) {
			// Only the finger lift closes the menu; down and move events are swallowed so the
			// content under them stays untouched.
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				closeMenu(true);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes posted frames so that none runs after the view has left the window.
		removeCallbacks(animationStep);
		super.onDetachedFromWindow();
	}
}
