/*
 * Public-field holders for the replies of the shake feature, with field names kept exactly as the
 * reply keys. CustomerBean is the one class with behaviour: a compareTo that orders records newest
 * first.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;

/**
 * 摇一摇接口返回的数据
 */
public class ShakeBean {

	/**
	 * 摇一摇初始化（shakeInit）
	 */
	public static class InitBean {
		public String message;
		public String statusCode;
		public String conDay;// 连续摇树天数
		public String grade;// 当前等级
		public int[] gradeDays;// 各等级所需天数：树苗、小树、中树、大树、特大
		public ArrayList<CustomerBean> listCustomers;// 最近摇到积分的用户
	}

	/**
	 * 摇到积分（bonusPoints）
	 */
	public static class BonusBean {
		public String message;
		public String statusCode;
		public String conDay;// 连续摇树天数
		public String extraPoints;// 额外奖励积分
		public String grade;// 当前等级
		public String unusedPoints;// 可用积分余额
		public String points;// 本次摇到的积分
		public int[] gradeDays;// 各等级所需天数
	}

	/**
	 * 最近摇到积分的用户（getLatestCustomers）
	 */
	public static class CustomersBean {
		public String message;
		public String statusCode;
		public ArrayList<CustomerBean> listCustomers;
	}

	/**
	 * 一条摇到积分的记录；按时间排序，最近的在前
	 */
	public static class CustomerBean implements Comparable<CustomerBean> {
		public String EARNPOINTS;// 摇到的积分
		public String LOGINNAME;// 用户名
		public String EARNDATE;// 时间

		@Override
		public int compareTo(CustomerBean another) {
			// Null dates count as "", the smallest string, so such records sort last.
			String date = EARNDATE == null ? "" : EARNDATE;
			String anotherDate = another.EARNDATE == null ? "" : another.EARNDATE;
			// Arguments are swapped to get descending order; the comparison is by text, e.g. "b"
			// sorts before "a", so it follows time only when EARNDATE's text order matches time
			// order.
			return anotherDate.compareTo(date);
		}
	}

	/**
	 * 摇到积分后的推送广告（get_pushnews_list）
	 */
	public static class AdBean {
		public String statusCode;
		public String message;
		public String id;
		public String point;
		public String pic;// 图片地址
		public String link;// 点击打开的链接
		public String addtime;
		public String user_id;
		public String type;
		public String content;// 广告文字
	}
}
