/*
 * Scans an SMS body with one regex for numbers, keeps only those marked as money, and labels each
 * one with the closest transaction keyword that follows the previous kept amount.
 */
package com.pingan.pinganhui.paservices.wacai.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从银行短信里找出交易金额。
 * <p>
 * 金额须带币种（人民币、RMB、￥）、"元"或小数，卡号、日期、时间里的数字不算。每个金额取它前面（上一个金额之后）
 * 离它最近的交易关键字作为类型；最近的是"余额"之类时，这个金额不是交易，跳过。
 */
public final class ParseSmsUtil {

	/**
	 * 交易关键字：支付、消费、交易、扣为支出，发为收入，转为转账
	 */
	private static final String[] TYPES = { "支付", "消费", "交易", "扣", "发", "转" };

	/**
	 * 紧挨着这些词的金额不是交易金额
	 */
	private static final String[] SKIPS = { "余额", "可用", "额度" };

	/**
	 * The groups are: 1, a currency mark; 2, the integer part with or without thousands commas; 3,
	 * up to two decimals; 4, the 元 suffix. A bare number such as the card tail in "尾号1234" sets
	 * none of groups 1, 3 or 4.
	 */
	private static final Pattern AMOUNT = Pattern
			.compile("(人民币|RMB|CNY|￥|¥)?\\s*(\\d{1,3}(?:,\\d{3})+|\\d+)(\\.\\d{1,2})?\\s*(元)?");

	private ParseSmsUtil() {
	}

	/**
	 * 短信中的一笔金额：交易类型（关键字）和金额（元，两位小数）
	 */
	public static class MoneyEntry {
		private final String type;
		private final String money;

		MoneyEntry(String type, String money) {
			this.type = type;
			this.money = money;
		}

		public String getType() {
			return type;
		}

		public String getMoney() {
			return money;
		}
	}

	/**
	 * 按出现顺序返回短信里的交易金额，没有时为空列表
	 */
	public static List<MoneyEntry> parseSmsMoney(String smsBody) {
		List<MoneyEntry> entries = new ArrayList<MoneyEntry>();
		if (smsBody == null) {
			return entries;
		}
		Matcher matcher = AMOUNT.matcher(smsBody);
		int from = 0;
		while (matcher.find()) {
			boolean isMoney = matcher.group(1) != null || matcher.group(3) != null || matcher.group(4) != null;
			if (!isMoney) {
				continue;
			}
			String before = smsBody.substring(from, matcher.start());
			// Only kept amounts move from forward, so the text around skipped bare numbers stays
			// in the next amount's keyword search.
			from = matcher.end();

			String type = null;
			int at = -1;
			for (String t : TYPES) {
				int index = before.lastIndexOf(t);
				if (index > at) {
					at = index;
					type = t;
				}
			}
			// A skip word at or after the nearest keyword cancels the match. For example, in
			// "消费100元，余额2,000.00元" the first amount gives 消费 / "100.00", while the second sees
			// only "，余额" and is dropped.
			for (String skip : SKIPS) {
				if (before.lastIndexOf(skip) >= at) {
					type = null;
				}
			}
			if (type == null || at < 0) {
				continue;
			}

			String number = matcher.group(2).replace(",", "")
					+ (matcher.group(3) != null ? matcher.group(3) : "");
			// setScale(2) needs no rounding mode because group 3 has at most two decimals. For
			// example, "1,234.5" becomes "1234.5" and then "1234.50".
			entries.add(new MoneyEntry(type, new BigDecimal(number).setScale(2).toPlainString()));
		}
		return entries;
	}
}
