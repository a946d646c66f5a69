/*
 * Activity the Weibo client returns to after a share. It shows a blank white screen and hands its
 * intent to the Weibo API so the result reaches onResponse, which shows a toast and closes the
 * activity. regTOWeibo must have set the API first.
 */
package com.pingan.common.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.pingan.common.tools.LogsPrinter;
import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboHandler;

public class SinaWeiboResponseActivity extends Activity implements
		IWeiboHandler.Response {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = new View(this);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(Color.WHITE);
		setContentView(view);

		SinaWeiboShare.weiboAPI.responseListener(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes getIntent return the new intent, so a response delivered to an already
		// running instance is read instead of the starting one.
		setIntent(intent);
		SinaWeiboShare.weiboAPI.responseListener(getIntent(), this);
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		LogsPrinter.debugInfo("VC", "baseResponse.errMsg = " + baseResponse.errMsg);
		String str = null;
		// 0: 成功, 1: 取消, 2: 失败
		switch (baseResponse.errCode) {
		case 0:
			str = "分享成功！";
			break;
		case 1:
			str = "用户取消分享！";
			break;
		case 2:
			str = baseResponse.errMsg + ":分享失败！";
			break;
		}

		// Codes other than 0, 1 and 2 leave str null, so no toast appears, but the activity still
		// finishes.
		if (str != null)
			Toast.makeText(this, str, Toast.LENGTH_LONG).show();
		finish();
	}

}
