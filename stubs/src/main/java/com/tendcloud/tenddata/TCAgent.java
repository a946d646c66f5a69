// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent): every call is
// accepted and nothing is recorded or sent.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TCAgent {

	private TCAgent() {
	}

	/** 初始化(读取清单中的应用id与渠道) */
	public static void init(Context context) {
	}

	/** 初始化 */
	public static void init(Context context, String appId, String channelId) {
	}

	/** 页面进入前台 */
	public static void onResume(Activity activity) {
	}

	/** 页面退到后台 */
	public static void onPause(Activity activity) {
	}

	/** 自定义事件 */
	public static void onEvent(Context context, String eventId, String eventLabel) {
	}

	/** 带参数的自定义事件 */
	public static void onEvent(Context context, String eventId, String eventLabel,
			Map<String, ?> params) {
	}

}
