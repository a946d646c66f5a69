/*
 * One frame of the shake button wobble, posted by ShakeTask with its frame number.
 */
package com.pingan.pinganhui.paservices.wallet;

final class ShakeFrameRunnable implements Runnable {
	final ShakeTask task;
	private final int index;

	ShakeFrameRunnable(ShakeTask shakeTask, int frameIndex) {
		this.task = shakeTask;
		this.index = frameIndex;
	}

	@Override
	public final void run() {
		// Odd frames play shakeRightAnim and even frames shakeLeftAnim, so frames 0 to 7 alternate
		// left, right and end on right.
		if (this.index % 2 == 1) {
			task.activity.shakeButton.startAnimation(task.activity.shakeRightAnim);
		}
		else {
			task.activity.shakeButton.startAnimation(task.activity.shakeLeftAnim);
		}
	}
}
