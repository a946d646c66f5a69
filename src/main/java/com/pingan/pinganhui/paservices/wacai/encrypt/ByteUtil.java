/*
 * Converts between text and bytes in UTF-8, so DesEncrypter encrypts bytes and decodes results
 * with the same charset.
 */
package com.pingan.pinganhui.paservices.wacai.encrypt;

import java.nio.charset.Charset;

/**
 * 文本与字节的转换，一律UTF-8
 */
public final class ByteUtil {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private ByteUtil() {
	}

	public static String toString(byte[] bytes) {
		return new String(bytes, UTF_8);
	}

	public static byte[] fromString(String str) {
		return str.getBytes(UTF_8);
	}
}
