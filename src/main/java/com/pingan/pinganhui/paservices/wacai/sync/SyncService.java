/*
 * Runs sync passes as an Android started service. Each start command, while a user is logged in,
 * snapshots the pending ids from every SyncManager constant into one SyncTask and hands it to a
 * SyncTaskExecutor. Only one task runs at a time. Work that arrives while the executor is busy, or
 * that failed, is merged into pendingTask; the finished callback trims that task of ids already
 * sent and dispatches it next. ACTION_SYNC_START is broadcast when a pass begins, and
 * ACTION_SYNC_FINISH is broadcast when a pass fails or when one finishes with nothing pending;
 * only the latter carries a success flag.
 */
package com.pingan.pinganhui.paservices.wacai.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.wacai.WacaiConfig;

public class SyncService extends Service implements SyncTaskExecutor.OnSyncTaskExecutorListener
{
	public static final String	ACTION_SYNC_FINISH			= "com.pingan.pinganhui.paservices.wacai.sync.ACTION_SYNC_FINISH";
	public static final String	INTENT_EXTRA_BOOLEAN_IS_SUCCESS= "INTENT_EXTRA_BOOLEAN_IS_SUCCESS";
	public static final String	ACTION_SYNC_START			= "com.pingan.pinganhui.paservices.wacai.sync.ACTION_SYNC_START";
	/**
	 * Created in onCreate, with this service as its listener.
	 */
	SyncTaskExecutor			executor;
	/**
	 * Holds the union of work not yet run, and is null when nothing waits. It may be the very
	 * object later passed to mergeTask.
	 */
	volatile SyncTask			pendingTask;

	/**
	 * There are three cases. If the executor is busy, the task is merged and waits. If it is idle
	 * with work pending, the new task is folded into the pending one and the combined task runs.
	 * If it is idle with nothing pending, the task runs as is.
	 */
	private void dispatch(SyncTask task)
	{
		if (this.executor.isBusy())
		{
			this.mergeTask(task);
		}
		else if (this.pendingTask != null)
		{
			this.mergeTask(task);
			// pendingTask is read here, so it is cleared only after execute has taken it.
			this.executor.execute(this.pendingTask);
			this.pendingTask = null;
		}
		else
		{
			this.executor.execute(task);
		}
	}

	private void mergeTask(SyncTask task)
	{
		// The first merged task becomes pendingTask itself, not a copy, so later merges change
		// that task object.
		if (this.pendingTask == null)
		{
			this.pendingTask = task;
		}
		else if (this.pendingTask != task)
		{
			this.pendingTask.newImageRecordIds.addAll(task.newImageRecordIds);
			this.pendingTask.accountRecordAddIds.addAll(task.accountRecordAddIds);
			this.pendingTask.accountRecordUpdateIds.addAll(task.accountRecordUpdateIds);
			this.pendingTask.accountRecordDeleteIds.addAll(task.accountRecordDeleteIds);
			this.pendingTask.fixedRecordAddIds.addAll(task.fixedRecordAddIds);
			this.pendingTask.fixedRecordUpdateIds.addAll(task.fixedRecordUpdateIds);
			this.pendingTask.fixedRecordDeleteIds.addAll(task.fixedRecordDeleteIds);
			this.pendingTask.expenseCategoryAddIds.addAll(task.expenseCategoryAddIds);
			this.pendingTask.expenseCategoryUpdateIds.addAll(task.expenseCategoryUpdateIds);
			this.pendingTask.expenseCategoryDeleteIds.addAll(task.expenseCategoryDeleteIds);
			this.pendingTask.incomeCategoryAddIds.addAll(task.incomeCategoryAddIds);
			this.pendingTask.incomeCategoryUpdateIds.addAll(task.incomeCategoryUpdateIds);
			this.pendingTask.incomeCategoryDeleteIds.addAll(task.incomeCategoryDeleteIds);
			this.pendingTask.memberAddIds.addAll(task.memberAddIds);
			this.pendingTask.memberUpdateIds.addAll(task.memberUpdateIds);
			this.pendingTask.memberDeleteIds.addAll(task.memberDeleteIds);
		}
		// Drop ids made redundant by adds and deletes
		this.pendingTask.newImageRecordIds.removeAll(this.pendingTask.accountRecordDeleteIds);
		this.pendingTask.accountRecordUpdateIds.removeAll(this.pendingTask.accountRecordAddIds);
		this.pendingTask.accountRecordUpdateIds.removeAll(this.pendingTask.accountRecordDeleteIds);
		this.pendingTask.accountRecordAddIds.removeAll(this.pendingTask.accountRecordDeleteIds);
		this.pendingTask.fixedRecordUpdateIds.removeAll(this.pendingTask.fixedRecordAddIds);
		this.pendingTask.fixedRecordUpdateIds.removeAll(this.pendingTask.fixedRecordDeleteIds);
		this.pendingTask.fixedRecordAddIds.removeAll(this.pendingTask.fixedRecordDeleteIds);
		this.pendingTask.expenseCategoryUpdateIds.removeAll(this.pendingTask.expenseCategoryAddIds);
		this.pendingTask.expenseCategoryUpdateIds.removeAll(this.pendingTask.expenseCategoryDeleteIds);
		this.pendingTask.expenseCategoryAddIds.removeAll(this.pendingTask.expenseCategoryDeleteIds);
		this.pendingTask.incomeCategoryUpdateIds.removeAll(this.pendingTask.incomeCategoryAddIds);
		this.pendingTask.incomeCategoryUpdateIds.removeAll(this.pendingTask.incomeCategoryDeleteIds);
		this.pendingTask.incomeCategoryAddIds.removeAll(this.pendingTask.incomeCategoryDeleteIds);
		this.pendingTask.memberUpdateIds.removeAll(this.pendingTask.memberAddIds);
		this.pendingTask.memberUpdateIds.removeAll(this.pendingTask.memberDeleteIds);
		this.pendingTask.memberAddIds.removeAll(this.pendingTask.memberDeleteIds);
	}

	public static void startSync(Context context)
	{
		Intent serviceIntent = new Intent(context, SyncService.class);
		context.startService(serviceIntent);
	}
	/**
	 * Starts the service only when the auto-sync setting reads true; startSync starts it
	 * unconditionally.
	 */
	public static void trySync(Context context)
	{
		if (WacaiConfig.ENABLE_AUTO_SYNC.getValueAsBoolean())
		{
			startSync(context);
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding returns no interface; the service is used only through startService.
		return null;
	}

	@Override
	public void onCreate()
	{
		this.executor = new SyncTaskExecutor(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pingan.pinganhui.base.ACTION_LOG_OUT");
		this.registerReceiver(new LogoutReceiver(this), intentFilter);
	}

	/**
	 * The failed task's ids go back into pendingTask, so the next dispatch retries them. This
	 * broadcast carries no success extra, unlike the one in onFinished.
	 */
	@Override
	public void onFailure(SyncTask task)
	{
		this.mergeTask(task);
		this.sendBroadcast(new Intent(ACTION_SYNC_FINISH));
	}

	@Override
	public void onFinished(SyncTask task)
	{
		// Ids in the finished task were already sent, so they are removed from the pending task
		// before it runs.
		if (this.pendingTask != null)
		{
			this.pendingTask.newImageRecordIds.removeAll(task.newImageRecordIds);
			this.pendingTask.accountRecordAddIds.removeAll(task.accountRecordAddIds);
			this.pendingTask.accountRecordUpdateIds.removeAll(task.accountRecordUpdateIds);
			this.pendingTask.accountRecordDeleteIds.removeAll(task.accountRecordDeleteIds);
			this.pendingTask.fixedRecordAddIds.removeAll(task.fixedRecordAddIds);
			this.pendingTask.fixedRecordUpdateIds.removeAll(task.fixedRecordUpdateIds);
			this.pendingTask.fixedRecordDeleteIds.removeAll(task.fixedRecordDeleteIds);
			this.pendingTask.incomeCategoryAddIds.removeAll(task.incomeCategoryAddIds);
			this.pendingTask.incomeCategoryUpdateIds.removeAll(task.incomeCategoryUpdateIds);
			this.pendingTask.incomeCategoryDeleteIds.removeAll(task.incomeCategoryDeleteIds);
			this.pendingTask.expenseCategoryAddIds.removeAll(task.expenseCategoryAddIds);
			this.pendingTask.expenseCategoryUpdateIds.removeAll(task.expenseCategoryUpdateIds);
			this.pendingTask.expenseCategoryDeleteIds.removeAll(task.expenseCategoryDeleteIds);
			this.pendingTask.memberAddIds.removeAll(task.memberAddIds);
			this.pendingTask.memberUpdateIds.removeAll(task.memberUpdateIds);
			this.pendingTask.memberDeleteIds.removeAll(task.memberDeleteIds);
			// Dispatching the pending task merges it with itself, so only pruning applies, and
			// then runs it if the executor reports idle.
			this.dispatch(this.pendingTask);
		}
		else
		{
			Intent i = new Intent(ACTION_SYNC_FINISH);
			i.putExtra(INTENT_EXTRA_BOOLEAN_IS_SUCCESS, true);
			this.sendBroadcast(i);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Nothing is dispatched without a logged-in user, but the start result is still returned.
		if (UserInfoCommon.getInstance(this).isLogined())
		{
			this.sendBroadcast(new Intent(ACTION_SYNC_START));
			String sid = UserInfoCommon.getInstance(this).getUserInfo().getLoginId();
			// Each getter returns a copy, so the task holds a snapshot that later SyncManager
			// changes do not alter. New-image ids come only from ACCOUNT_RECORD.
			SyncTask task = new SyncTask.Builder(sid)
					.newImageRecordIds(SyncManager.ACCOUNT_RECORD.getNewImageIds())
					
					.accountRecordAddIds(SyncManager.ACCOUNT_RECORD.getAddIds())
					.accountRecordUpdateIds(SyncManager.ACCOUNT_RECORD.getUpdateIds())
					.accountRecordDeleteIds(SyncManager.ACCOUNT_RECORD.getDeleteIds())
					
					.fixedRecordAddIds(SyncManager.FIXED_RECORD.getAddIds())
					.fixedRecordUpdateIds(SyncManager.FIXED_RECORD.getUpdateIds())
					.fixedRecordDeleteIds(SyncManager.FIXED_RECORD.getDeleteIds())
					
					.expenseCategoryAddIds(SyncManager.EXPENSE_CATEGORY.getAddIds())
					.expenseCategoryUpdateIds(SyncManager.EXPENSE_CATEGORY.getUpdateIds())
					.expenseCategoryDeleteIds(SyncManager.EXPENSE_CATEGORY.getDeleteIds())
					
					.incomeCategoryAddIds(SyncManager.INCOME_CATEGORY.getAddIds())
					.incomeCategoryUpdateIds(SyncManager.INCOME_CATEGORY.getUpdateIds())
					.incomeCategoryDeleteIds(SyncManager.INCOME_CATEGORY.getDeleteIds())
					
					.memberAddIds(SyncManager.MEMBER.getAddIds())
					.memberUpdateIds(SyncManager.MEMBER.getUpdateIds())
					.memberDeleteIds(SyncManager.MEMBER.getDeleteIds()).create();
			
			this.dispatch(task);
			
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
