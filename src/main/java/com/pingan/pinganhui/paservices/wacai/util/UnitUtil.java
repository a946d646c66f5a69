/*
 * Converts between fen held as a long and yuan text using exact BigDecimal arithmetic, so no
 * floating-point rounding enters either direction.
 */
package com.pingan.pinganhui.paservices.wacai.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算：程序内金额以分为单位（long），显示和输入以元为单位的文本（如"123.45"）。
 */
public final class UnitUtil {

	private UnitUtil() {
	}

	/**
	 * 分转为元的文本，保留两位小数，不分组，如 1250 → "12.50"，-5 → "-0.05"
	 */
	public static String getYuan(long fen) {
		return BigDecimal.valueOf(fen, 2).toPlainString();
	}

	/**
	 * 元的文本转为分，第三位小数四舍五入，如 "12.5" → 1250；空文本为0，不是数字时抛NumberFormatException
	 */
	public static long parseMoney(String yuan) {
		if (yuan == null || yuan.trim().length() == 0) {
			return 0L;
		}
		// Spaces are trimmed first, and ties round away from zero. For example, "12.345" becomes
		// 1234.5 fen and then 1235.
		return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
	}
}
