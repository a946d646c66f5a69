/*
 * Runs on the activity's handler after an app-recommendation request. The page must not have been
 * exited; if it has, the message is ignored. Otherwise it closes the loading dialog and refreshes
 * user info, then uses msg.what and the activity's appRemmendBean to choose one of three views:
 * the list, the empty-list view, or a connection-error alert. It reads and writes the activity's
 * fields directly, so the activity must fill appRemmendBean and apps before it sends what 1.
 */
package com.pingan.pinganhui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * App推荐Handler类
 */
final class AppRecommendMessageHandler implements Handler.Callback {

	final AppRemmendActivity activity;

	AppRecommendMessageHandler(AppRemmendActivity app) {
		super();
		this.activity = app;
	}

	/**
	 * Callback接口，处理App推荐操作反馈结果
	 * 
	 * @param msg
	 * @return
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		// 页面已退出时不处理
		if (!activity.mIsExit) {
			activity.dialogTools.dismissLoadingdialog();
			activity.updateUserInfo();

			if (msg.what == 1) {
				activity.isFirstLoad = true;
				if (activity.appRemmendBean != null) {
					// 状态码正确
					if ("0".equals(activity.appRemmendBean.error)) {
						// An empty pagetotal keeps the previous offset. Any other value must parse
						// as an int and replaces it; pagesize below works the same way.
						if (!"".equals(activity.appRemmendBean.pagetotal)) {
							activity.offset = Integer.parseInt(activity.appRemmendBean.pagetotal);
						}
						if (!"".equals(activity.appRemmendBean.pagesize)) {
							activity.pageSize = Integer.parseInt(activity.appRemmendBean.pagesize);
						}

						if (activity.apps != null && activity.apps.size() > 0) {
							// The adapter is created and attached only on the first non-empty
							// result. Later results reuse it and only notify it of changes.
							if (activity.adapter == null) {
								activity.adapter = new AppRemmendAdapter(activity);
								activity.listView.setAdapter(activity.adapter);
							}
							activity.adapter.notifyDataSetChanged();
							activity.listView.setVisibility(View.VISIBLE);
							activity.findViewById(R.id.not_rcommend_view).setVisibility(View.GONE);
						} else {
							// 没有任何推荐记录，则显示"列表为空"
							activity.listView.setVisibility(View.GONE);
							activity.findViewById(R.id.not_rcommend_view).setVisibility(View.VISIBLE);
						}
					} else {
						// A non-zero error code is shown exactly like an empty list.
						activity.listView.setVisibility(View.GONE);
						activity.findViewById(R.id.not_rcommend_view).setVisibility(View.VISIBLE);
					}
				} else {
					// what 1 without a bean is treated as a failed connection to the service.
					activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.common_connect_service_err), activity, false);
				}
			} else if (msg.what == 1111) {
				// 1111 shows the empty view without looking at the bean, and 1112 shows the
				// connection error. Any other code only dismisses the dialog and refreshes user
				// info.
				activity.listView.setVisibility(View.GONE);
				activity.findViewById(R.id.not_rcommend_view).setVisibility(View.VISIBLE);
			} else if (msg.what == 1112) {
				activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.common_connect_service_err), activity, false);
			}
		}
		// Returning false means the Handler's own handleMessage also runs after this callback.
		return false;
	}
}
