/*
 * Handles messages sent to the activity's baseHandlers and dispatches on arg1 until the activity
 * is destroyed: code 1 shows the network warning, and code 2 shows the login dialog.
 */
package com.pingan.common.base;

import android.os.Handler;
import android.os.Message;

final class BaseActivityMessageCallback implements Handler.Callback
{
	final AbsBaseActivity activity;

  /**
	 * 构造函数.
	 * @param action
	 */
	BaseActivityMessageCallback(final AbsBaseActivity action)
	{
		super();

		activity = action;
	}

	@SuppressWarnings("boxing")
    @Override
	public final boolean handleMessage(final Message msg)
	{
	    if(!activity.mIsExit)
	    {
	    	if (msg.arg1==activity.DISMISSLOADINGDIALOG)
			{
	    		// arg2 is exposed as the failed connection id only while showNetWarningInfo runs,
	    		// then reset, so a subclass must read it inside that call.
	    		activity.lastFailedConnectionId = msg.arg2;
				/** 1. 显示网络状态不好Warning */
	    		activity.dismissLoadingdialog();
	    		activity.showNetWarningInfo();
	    		activity.lastFailedConnectionId=Integer.MIN_VALUE;
			}//登录失败
			else if(msg.arg1==activity.REFRESHLOGIN)
			{
				activity.showDialog();
			}
	    }//是否已经退出
	    // Returning false lets Handler.handleMessage also run after this callback.
	    return false;
	}

}
