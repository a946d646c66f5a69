/*
 * On the logout broadcast, stops syncing by working directly on SyncService's package-visible
 * fields: it cancels the executor, drops the pending task, unregisters this receiver from the
 * service and stops the service.
 */
package com.pingan.pinganhui.paservices.wacai.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 退出登录时停止同步：取消正在进行的同步，丢弃待同步的内容，并停止服务
 */
final class LogoutReceiver extends BroadcastReceiver
{
	final SyncService service;

	LogoutReceiver(SyncService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		service.executor.cancel();
		service.pendingTask = null;
		service.unregisterReceiver(this);
		service.stopSelf();
	}
}
