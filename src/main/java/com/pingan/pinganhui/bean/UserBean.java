/*
 * Holds the signed-in user's fields, each starting as an empty string rather than null, and
 * exposes three of them through the AbsUserBean getters.
 */
package com.pingan.pinganhui.bean;

import com.pingan.common.bean.AbsUserBean;

/**
 * 登录用户信息
 */
public class UserBean extends AbsUserBean {
	public String loginId = "";// 登录名
	public String memberId = "";// 会员ID
	public String userMobile = "";// 手机号
	public String userEmail = "";// 邮箱
	public String score = "";// 可用积分
	public String nextMonthScore = "";// 下月过期积分

	public UserBean() {
	}

	@Override
	public String getLoginId() {
		return loginId;
	}

	@Override
	public String getUserMobile() {
		return userMobile;
	}

	@Override
	public String getMemberId() {
		return memberId;
	}
}
