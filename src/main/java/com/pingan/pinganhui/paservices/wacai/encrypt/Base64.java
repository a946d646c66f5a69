/*
 * Thin wrapper over java.util.Base64 with the standard alphabet. Decoding uses the MIME decoder,
 * so text wrapped by encodeToString(bytes, true) decodes back to the same bytes.
 */
package com.pingan.pinganhui.paservices.wacai.encrypt;

import java.nio.charset.Charset;

/**
 * Base64编解码（标准字母表，带"="补齐）
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * 解码，忽略换行等非Base64字符
	 */
	public static byte[] decode(String str) {
		return java.util.Base64.getMimeDecoder().decode(str);
	}

	/**
	 * 编码；lineSep为true时每76个字符换行（"\r\n"）
	 */
	public static String encodeToString(byte[] bytes, boolean lineSep) {
		if (lineSep) {
			// The encoder puts a separator only between lines, not after the last one.
			return java.util.Base64.getMimeEncoder(76, "\r\n".getBytes(Charset.forName("US-ASCII")))
					.encodeToString(bytes);
		}
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
