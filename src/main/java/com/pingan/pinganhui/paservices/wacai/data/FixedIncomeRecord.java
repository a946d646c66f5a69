/*
 * Fixed income record that passes every constructor argument to FixedRecord and adds one mutable
 * payer field, set after construction.
 */
package com.pingan.pinganhui.paservices.wacai.data;

/**
 * 固定收入，另有付款方
 */
public class FixedIncomeRecord extends FixedRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor does not set it, so it stays null until setPayer is called.
	 */
	private String payer;

	public FixedIncomeRecord(String id, String name, Cycle cycle, TimestampRange timestampRange, long money,
			String category, String member) {
		super(id, name, cycle, timestampRange, money, category, member);
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}
}
