/*
 * Pairs each currency code with a display-name string resource; WacaiConfig.CURRENCY stores the
 * constant's name(), so renaming a constant breaks saved settings.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import com.pingan.pinganhui.R;

/**
 * 本位币。常量名即上送服务器的币种代码。
 */
public enum Currency {
	CNY(R.string.cny), USD(R.string.usd), HKD(R.string.hkd), EUR(R.string.euro), GBP(R.string.gbp),
	TWD(R.string.twd), JPY(R.string.jpy), MYR(R.string.myr), KRW(R.string.krw), THB(R.string.thb),
	VND(R.string.vnd), NZD(R.string.nzd), CAD(R.string.cad), SGD(R.string.sgd);

	private final int stringId;

	Currency(int stringId) {
		this.stringId = stringId;
	}

	/**
	 * 显示名的字符串资源
	 */
	public int getStringId() {
		return stringId;
	}
}
