/*
 * Income entry built on AccountRecord: the constructor hands id, money and timestamp to the base
 * class and then sets the category through it, while payer and member are plain settable fields
 * kept here.
 */
package com.pingan.pinganhui.paservices.wacai.data;

public class IncomeRecord extends AccountRecord {
	private static final long serialVersionUID = 1L;
	private String payer;
	private String member;

	public IncomeRecord(String id, long money, long timestamp, String category) {
		super(id, money, timestamp);
		super.setCategory(category);
	}

	public String getMember() {
		return member;
	}

	public String getPayer() {
		return payer;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

}
