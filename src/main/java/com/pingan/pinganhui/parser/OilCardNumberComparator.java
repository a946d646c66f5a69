package com.pingan.pinganhui.parser;

import android.text.TextUtils;

import com.pingan.pinganhui.bean.OilCardBean;

import java.util.Comparator;

/**
 * OilCards 排序比较器
 */
final class OilCardNumberComparator implements Comparator {
	
	final FillOilCardsParser parser;

	OilCardNumberComparator(FillOilCardsParser parser) {
		this.parser = parser;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		OilCardBean oilCardBean0 = (OilCardBean) lhs;
		OilCardBean oilCardBean1 = (OilCardBean) rhs;

		String cardNum0 = oilCardBean0.getCardNum().trim();
		String cardNum1 = oilCardBean1.getCardNum().trim();
		// Empty numbers sort first. Otherwise characters compare by code, so "10" sorts before
		// "9". If one number is a prefix of the other, e.g. "12" and "123", the shorter sorts first.
		if (TextUtils.isEmpty(cardNum0))
			return TextUtils.isEmpty(cardNum1) ? 0 : -1;
		else if (TextUtils.isEmpty(cardNum1)) {
			return 1;
		}
		else {//both are not empty
			int length = Math.min(cardNum0.length(), cardNum1.length());
			for (int i = 0; i < length; i++) {
				if (cardNum0.charAt(i) < cardNum1.charAt(i)) {
					return -1;
				}
				else if (cardNum0.charAt(i) > cardNum1.charAt(i)) {
					return 1;
				}
			}
		}
		
		return cardNum0.length() - cardNum1.length();
				
	}
}
