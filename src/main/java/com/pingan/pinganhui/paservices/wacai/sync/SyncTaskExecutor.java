/*
 * Runs at most one SyncTask at a time on a SyncWorker thread and reports the outcome through
 * OnSyncTaskExecutorListener. execute starts work only when the busy flag is clear, and sets the
 * flag before starting the worker, so callers such as SyncService check isBusy first and hold
 * extra work themselves. The RSA encrypter is built once from an embedded Base64 public key, so it
 * can encrypt but not decrypt. The two date formats are static and shared by all instances.
 */
package com.pingan.pinganhui.paservices.wacai.sync;

import com.pingan.pinganhui.paservices.wacai.encrypt.RsaEncrypter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class SyncTaskExecutor
{
	private SyncWorker					worker;
	RsaEncrypter						encrypter;
	final static DateFormat				dateTimeFormat	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
	final static DateFormat				dateFormat		= new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
	volatile boolean					busy;
	OnSyncTaskExecutorListener			listener;

	public SyncTaskExecutor(OnSyncTaskExecutorListener listener)
	{
		this.listener = listener;
		this.busy = false;
		this.encrypter = RsaEncrypter.getEncryptorFromPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA7KgRHrcKvMVF9Sr7bzE7dju9454vYxr0/87T29L6V6Tfy/L4FNQ4h3sX86JN3Oh2x8BSEiKsIVIhGagMcsId4a37DryiPT6bTtMVTc/daTiJLQKfM/bBsHYFn49yCmkB0lxHYuU8sgp2EBASDJe6nQ42bqYEVKDpnO0klvimrt8VmYd0rE7SwTJAXgLZdSDEB7elDMMg0sBXwUIH/hiMrcPKtoZSx4W7SBVMWyoUuH00pLc5tYspxK/OAp3414XBswFDRUN7lsxRGBT53p7rRYADcrtawJ+yaD6WbFsROx9RltS1vAoC2EGFZS1x8tbGkzOqNd/wEyAfuitRXgLIBwIDAQAB");
	}

	public final void execute(SyncTask task)
	{
		// A call made while busy is ignored, not queued.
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
