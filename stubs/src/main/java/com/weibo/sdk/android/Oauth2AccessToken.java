// Stand-in for the old Weibo OAuth SDK (com.weibo.sdk.android): the access token, valid while it
// has a value and its expiry time lies ahead.
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private String token = "";

	/** 过期时间(毫秒时间戳) */
	private long expiresTime = 0;

	public Oauth2AccessToken() {
	}

	/**
	 * @param token access_token
	 * @param expiresIn 有效期(秒)，从现在算起
	 */
	public Oauth2AccessToken(String token, String expiresIn) {
		setToken(token);
		if (expiresIn != null && expiresIn.length() > 0) {
			try {
				setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000);
			} catch (NumberFormatException e) {
				// 有效期无法解析时视为已过期
			}
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token == null ? "" : token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public boolean isSessionValid() {
		return token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	@Override
	public String toString() {
		return "token=" + token + ", expiresTime=" + expiresTime;
	}

}
