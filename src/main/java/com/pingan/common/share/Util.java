/*
 * Compresses a bitmap to PNG bytes and can recycle it afterwards; the lossless PNG format ignores
 * the quality argument 100.
 */
package com.pingan.common.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 分享用的工具方法
 */
public final class Util {

	private Util() {
	}

	/**
	 * 把图片压缩为PNG字节（如微信消息的缩略图数据）。
	 * @param bmp 图片
	 * @param needRecycle 压缩后是否回收该图片
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// The recycle runs only after compress has written the image into the stream, so the
		// returned bytes do not depend on the bitmap.
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
