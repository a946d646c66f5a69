package com.pingan.common.encrypt;

import com.pingan.common.tools.MD5;

/**
 * 静态的MD5签名工具，结果与 MD5Encrypt#encrypt 相同：UTF-8 字节的 MD5，32位小写十六进制。
 */
public final class MD5Encryptor {

	private MD5Encryptor() {
	}

	public static String encrypt(String dataStr) {
		//MD5签名过程
		return new MD5(dataStr).compute();
	}
}
