/*
 * Keeps a process-wide singleton list of open activities and two kinds of stop points for
 * backIndex: the class in indexActivity and the classes added through setBottomActivities. Every
 * list operation is synchronized on the instance. backIndex walks the list from the top, finishing
 * and removing entries until it meets a stop-point activity. Only when it finds none does it
 * launch indexActivity with the clear-top and new-task flags. exit finishes everything not already
 * finishing and empties the list.
 */
package com.pingan.common.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ActivityManagerTool
 * <p>
 * 应用内Activity栈的管理：AbsBaseActivity 在 onCreate 中入栈、onDestroy 中出栈。
 * 底部Activity（setBottomActivities 逐个登记）和首页（indexActivity）是 backIndex 返回的落点。
 */
public final class ActivityManagerTool {

	private static ActivityManagerTool activityManager = null;

	/**
	 * 首页Activity，由 mIsTop 为 true 的页面在创建时写入
	 */
	public static Class<?> indexActivity = null;

	/** 已打开的Activity，按打开顺序，末尾为栈顶 */
	private final List<Activity> activityStack = new ArrayList<Activity>();

	/** 底部Activity */
	private final Set<Class<? extends Activity>> bottomActivities = new HashSet<Class<? extends Activity>>();

	private ActivityManagerTool() {
	}

	public static synchronized ActivityManagerTool getActivityManager() {
		if (activityManager == null) {
			activityManager = new ActivityManagerTool();
		}
		return activityManager;
	}

	/**
	 * 登记一个底部Activity，可多次调用，逐个累加
	 */
	public synchronized void setBottomActivities(Class<? extends Activity> bottomActivity) {
		if (bottomActivity != null) {
			bottomActivities.add(bottomActivity);
		}
	}

	/**
	 * 入栈；AbsInitApplication.isUseActivityManager 为 false 时不做管理
	 */
	public synchronized void add(Activity activity) {
		// The contains check keeps one entry per activity instance even if add is called again for
		// it.
		if (AbsInitApplication.isUseActivityManager && activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * 出栈（不关闭该Activity）
	 */
	public synchronized void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 返回首页：关闭栈中位于最上面一个底部Activity（或首页）之上的所有Activity。
	 * 栈中没有底部Activity时，关闭全部并打开首页（indexActivity）。
	 */
	public synchronized void backIndex(Activity context) {
		// For example, with stack [Index, A, B] and Index as indexActivity, B and then A are
		// finished and removed. The loop returns at Index, and no new activity is started.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (isBottomActivity(activity)) {
				return;
			}
			activity.finish();
			activityStack.remove(i);
		}
		if (indexActivity != null && context != null) {
			Intent intent = new Intent(context, indexActivity);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 关闭所有Activity
	 */
	public synchronized void exit() {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	private boolean isBottomActivity(Activity activity) {
		Class<?> cls = activity.getClass();
		return cls == indexActivity || bottomActivities.contains(cls);
	}
}
