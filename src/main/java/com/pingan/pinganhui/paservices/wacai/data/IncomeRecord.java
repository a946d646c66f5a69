package com.pingan.pinganhui.paservices.wacai.data;

public class IncomeRecord extends AccountRecord {
	private static final long serialVersionUID = 1L;
	private String payer;
	private String member;

	/**
	 * The category goes through the AccountRecord setter after the super constructor; payer and
	 * member start null.
	 */
	public IncomeRecord(String id, long timestamp, long money, String category) {
		super(id, timestamp, money);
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
