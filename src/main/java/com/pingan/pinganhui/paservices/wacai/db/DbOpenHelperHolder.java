/*
 * Keeps the single shared DbOpenHelper, made from the application context when this class first
 * loads.
 */
package com.pingan.pinganhui.paservices.wacai.db;

import com.pingan.pinganhui.common.MyApplication;

final class DbOpenHelperHolder {
	static DbOpenHelper instance = new DbOpenHelper(
			MyApplication.instance.getApplicationContext());
}
