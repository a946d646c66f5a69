/*
 * Process-wide mutable statics shared by screens: the last login name and method, the texts picked
 * in wallet popup lists, and two flags used by the fuel page.
 */
package com.pingan.pinganhui.common;

/**
 * 全局变量，进程内共享。
 */
public class GlobalVariables {

	/**
	 * 上次登录的用户名和登录方式（0 WLT，1 YZT），启动时从 "remerberUser" 读入
	 */
	public static String lastLoginName = "";
	public static int lastLoginMethod = 0;

	/**
	 * 钱包页面弹出列表中选中的文字：地区、话费面值、加油金额、油卡
	 */
	public static String selectTextArea = "";
	public static String selectTextMoney = "";
	public static String selectTextCash = "";
	public static String selectTextOidCard = "";

	/**
	 * 返回加油页面时是否清空密码
	 */
	public static boolean cleanPassword = false;

	/**
	 * 是否已阅读加油声明
	 */
	public static boolean readStatement = false;
}
