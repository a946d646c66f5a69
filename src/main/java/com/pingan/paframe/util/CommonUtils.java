/*
 * Reads a whole input stream into memory, closes it, decodes the bytes as UTF-8 and logs the text
 * at debug level.
 */
package com.pingan.paframe.util;

import com.pingan.paframe.util.log.PALog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {

	private static final String TAG = CommonUtils.class.getSimpleName();

	/**
	 * 将输入流读成字符串(UTF-8)，并输出到调试日志。流读完后关闭。
	 *
	 * @param is 输入流
	 * @return 流的内容，读取失败时为已读到的部分
	 */
	public static String convertStreamToString(InputStream is) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		try {
			int len;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		} catch (IOException e) {
			PALog.e(TAG, e.toString());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				PALog.e(TAG, e.toString());
			}
		}
		String content;
		try {
			content = baos.toString("UTF-8");
		} catch (IOException e) {
			// Java guarantees UTF-8 support, so this fallback to the platform charset is not
			// expected to run.
			content = baos.toString();
		}
		PALog.d(TAG, content);
		return content;
	}

}
