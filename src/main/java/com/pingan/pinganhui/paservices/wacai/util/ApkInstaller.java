/*
 * Copies an apk bundled in assets into a cache file, then opens the system package installer on
 * that file.
 */
package com.pingan.pinganhui.paservices.wacai.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装assets里附带的apk
 */
public final class ApkInstaller {

	private ApkInstaller() {
	}

	/**
	 * 把assets里的apk复制到安装程序能读到的目录，再打开系统的安装界面
	 * 
	 * @return 复制或打开失败时返回false
	 */
	public static boolean installFromAssets(Context context, String assetName) {
		// getExternalCacheDir returns null when external storage is not available, so the internal
		// cache is used instead.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File apk = new File(dir, assetName);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(assetName);
			out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			// Closing here flushes every byte before the installer starts; setting out to null
			// keeps finally from closing it a second time.
			out.close();
			out = null;
			// Makes the file readable by all users, so the installer, which runs in another
			// process, can open it even from the internal cache.
			apk.setReadable(true, false);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			// Needed because context need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
