// Stand-in for the old Weibo OAuth SDK (com.weibo.sdk.android): an authorization failure.
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}

}
