/*
 * Runnable that, when run, calls startAnimation on the held guide view again with the image ids
 * and duration it was built with.
 */
package com.pingan.pinganhui.view;

/**
 * 引导页动画的下一步：再次调用 startAnimation，显示 resIds 中的下一张。
 */
final class AnimationStepper implements Runnable {

	final BaseGuideView view;

	private final int[] resIds;

	private final long duration;

	AnimationStepper(BaseGuideView view, int[] resIds, long duration) {
		this.view = view;
		this.resIds = resIds;
		this.duration = duration;
	}

	@Override
	public final void run() {
		view.startAnimation(resIds, duration);
	}
}
