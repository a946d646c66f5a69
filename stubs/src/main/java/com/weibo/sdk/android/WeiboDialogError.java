// Stand-in for the old Weibo OAuth SDK (com.weibo.sdk.android): an error of the authorization page.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public WeiboDialogError(String message) {
		super(message);
	}

}
