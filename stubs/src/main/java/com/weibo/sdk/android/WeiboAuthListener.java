// Stand-in for the old Weibo OAuth SDK (com.weibo.sdk.android): the authorization callback.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	/** 授权成功，values 中有 access_token 与 expires_in(秒) */
	void onComplete(Bundle values);

	void onCancel();

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);

}
