/*
 * Posted to the loading image view so the overlay animation starts on the UI thread, and only if
 * it is not already running.
 */
package com.pingan.common.base;

final class LoadingAnimationStarter implements Runnable
{
	final AbsBaseActivity activity;

  /**
	 * 构造函数.
	 * @param absBaseActivity
	 */
	LoadingAnimationStarter(final AbsBaseActivity absBaseActivity)
	{
		super();

		activity = absBaseActivity;
	}

	@Override
	public final void run()
	{
		if(!activity.loadingAnimation.isRunning()) activity.loadingAnimation.start();
	}

}
