/*
 * Marks a fixed record as an expense: it adds nothing to FixedRecord and passes every constructor
 * argument straight to it.
 */
package com.pingan.pinganhui.paservices.wacai.data;

/**
 * 固定支出，类别为"大类>小类"的形式
 */
public class FixedExpenseRecord extends FixedRecord {

	private static final long serialVersionUID = 1L;

	public FixedExpenseRecord(String id, String name, Cycle cycle, TimestampRange timestampRange, long money,
			String category, String member) {
		super(id, name, cycle, timestampRange, money, category, member);
	}
}
