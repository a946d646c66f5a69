/*
 * Shared core of a ledger entry: fixed id, amount in fen and time, with a mutable comment and
 * category, ordered by timestamp through compareTo.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.io.Serializable;

/**
 * 记账流水的基类：支出、收入、转账。金额以分为单位。
 * 自然顺序按时间从早到晚，固定收支生成的记录据此与已存的记录合并排序。
 */
public abstract class AccountRecord implements Serializable, Comparable<AccountRecord> {

	private static final long serialVersionUID = 1L;

	private final String id;

	private final long money;

	private final long timestamp;

	private String comment;

	private String category;

	/**
	 * 由固定收支生成的记录（不入库），不能在记账页面修改
	 */
	private boolean fixedRecord = false;

	protected AccountRecord(String id, long money, long timestamp) {
		this.id = id;
		this.money = money;
		this.timestamp = timestamp;
	}

	public String getId() {
		return id;
	}

	public long getMoney() {
		return money;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isFixedRecord() {
		return fixedRecord;
	}

	/**
	 * One-way flag: nothing sets it back to false.
	 */
	public void markAsFixedRecord() {
		this.fixedRecord = true;
	}

	@Override
	public int compareTo(AccountRecord another) {
		// Compares instead of subtracting the two longs, which could overflow and flip the sign;
		// records with the same timestamp are equal for ordering even though equals is not
		// overridden.
		return timestamp < another.timestamp ? -1 : (timestamp == another.timestamp ? 0 : 1);
	}
}
