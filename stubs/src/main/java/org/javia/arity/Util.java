/*
 * Stand-in for the Arity expression library (org.javia.arity), which can't be had here: Util turns
 * a result into text.
 */
package org.javia.arity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public final class Util {

	private Util() {
	}

	/**
	 * The value with its last {@code rounding} of 17 significant digits rounded off (so 0.1+0.2 gives
	 * "0.3"), without a trailing ".0"; very large or small magnitudes in E notation. A positive
	 * {@code maxLen} drops significant digits until the text fits; 0 or less means no limit.
	 */
	public static String doubleToString(double value, int maxLen, int rounding) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return Double.toString(value);
		}
		int digits = Math.max(1, 17 - rounding);
		String text = format(value, digits);
		while (maxLen > 0 && text.length() > maxLen && digits > 1) {
			text = format(value, --digits);
		}
		return text;
	}

	private static String format(double value, int digits) {
		if (value == 0) {
			return "0";
		}
		BigDecimal decimal = new BigDecimal(value).round(new MathContext(digits, RoundingMode.HALF_EVEN))
				.stripTrailingZeros();
		double magnitude = Math.abs(decimal.doubleValue());
		if (magnitude >= 1e15 || magnitude < 1e-6) {
			String unscaled = decimal.unscaledValue().abs().toString();
			int exponent = unscaled.length() - 1 - decimal.scale();
			String mantissa = unscaled.length() > 1 ? unscaled.charAt(0) + "." + unscaled.substring(1) : unscaled;
			return (decimal.signum() < 0 ? "-" : "") + mantissa + "E" + exponent;
		}
		return decimal.toPlainString();
	}
}
