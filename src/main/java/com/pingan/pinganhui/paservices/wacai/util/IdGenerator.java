/*
 * Turns a random UUID into a 32-character hex string by removing the four hyphens from its
 * 36-character text form.
 */
package com.pingan.pinganhui.paservices.wacai.util;

import java.util.UUID;

/**
 * 生成记录、类别、成员和图片的唯一id：32位十六进制字符，可作文件名，不含逗号
 */
public final class IdGenerator {

	private IdGenerator() {
	}

	public static String create() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
