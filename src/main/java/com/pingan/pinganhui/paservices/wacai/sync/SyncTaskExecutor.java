package com.pingan.pinganhui.paservices.wacai.sync;

import com.pingan.pinganhui.paservices.wacai.encrypt.RsaEncrypter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Runs one SyncWorker at a time. execute() while busy silently drops the task, so callers check
 * isBusy() first.
 */
final class SyncTaskExecutor
{
	private SyncWorker					worker;
	RsaEncrypter						encrypter;
	/**
	 * SimpleDateFormat is not thread-safe, so these shared instances must be used by one thread at
	 * a time.
	 */
	final static DateFormat				dateTimeFormat	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
	final static DateFormat				dateFormat		= new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
	volatile boolean					busy;
	OnSyncTaskExecutorListener			listener;

	public SyncTaskExecutor(OnSyncTaskExecutorListener listener)
	{
		this.listener = listener;
		this.busy = false;
		// A malformed key fails here with IllegalArgumentException, so the executor cannot be
		// built.
		this.encrypter = RsaEncrypter.getEncryptorFromPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjFs9k9p+sMIpWfWWPus8dho2v5vFjYk4xOcxz9W3yj96MbPRC+OsoeFaNDaK1VrNoPrM7EV65+rsPKU82PTRPjxYGOZOkkr6A0jMWMmmqbbvilPV50lq2nSGpsMG2Mmy6XxUobbvwP/8ppVcwQ0jNr06HUQZfoGSj2ALZccF8pwIDAQAB");
	}

	public final void execute(SyncTask task)
	{
		if (!this.busy)
		{
			this.busy = true;
			this.worker = new SyncWorker(this, task);
			this.worker.start();
		}
	}

	public final boolean isBusy()
	{
		return this.busy;
	}

	public final void cancel()
	{
		if (this.worker != null)
		{
			this.worker.cancel();
		}
	}

	public interface OnSyncTaskExecutorListener
	{
		void onFailure(SyncTask task);
		void onFinished(SyncTask task);
	}
}
