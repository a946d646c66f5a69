/*
 * Reflection-created, process-wide holder for the logged-in user's data. Each app must provide a
 * class named after its package plus ".common.UserInfoCommon" that extends this class and has an
 * accessible no-argument constructor. Subclasses share the static SharedPreferences file
 * "UserInfo".
 */
package com.pingan.common.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.common.bean.AbsUserBean;

public abstract class AbsUserInfoCommon {
	protected static SharedPreferences spf;
	protected static AbsUserInfoCommon userLoginCommon;

	// 获取实例方法
	public static AbsUserInfoCommon getInstance(final Context context) {
		if (userLoginCommon == null) {
			try {
				// If the class is missing or cannot be instantiated, the exception is printed and
				// null is returned; the next call tries again.
				userLoginCommon = (AbsUserInfoCommon) Class.forName(
						context.getPackageName() + ".common.UserInfoCommon")
						.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		// Initialized independently of the instance, so the preferences exist even when instance
		// creation failed.
		if (spf == null) {
			spf = context.getSharedPreferences("UserInfo",
					Context.MODE_PRIVATE);
		}
		return userLoginCommon;
	}

	/**
	 * The caller picks T, so the returned bean is cast unchecked to whatever type the call site
	 * expects.
	 */
	public abstract <T extends AbsUserBean> T getUserInfo();

	public abstract boolean isLogined();

	public abstract void setIsLogin(boolean result);

	public abstract void saveUserInfo(AbsUserBean userPjbean);

	/* 保存用户的登录类型
	 */
	public abstract void setLoginType(int loginType);

	public abstract int getLoginType();

	public abstract void clearUserInfo();

	public abstract String getWebLogId(Activity activity);

	public abstract void setWebLogId(Activity context, String mId);

	public abstract String getUserScore();

	public abstract void setUserScore(String score);
}
