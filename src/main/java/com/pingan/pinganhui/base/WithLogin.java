package com.pingan.pinganhui.base;

import android.app.Activity;
import android.content.Intent;

/**
 * 需要登录后才能执行的操作，实现此接口
 *
 */
public interface WithLogin {

	/**
	 * 请求登录
	 */
	public void requestLogin();

	/**
	 * 请求登录
	 *
	 * @param intent 登录成功后，跳转的intent
	 */
	public void requestLogin(Intent intent);

	/**
	 * 请求登录
	 *
	 * @param cls 登录成功后，跳转的activity的类名
	 */
	public void requestLogin(Class<? extends Activity> cls);
}
