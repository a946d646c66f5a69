/*
 * Expense entry that adds a member, a receipt image id and an optional external source id to
 * AccountRecord, setting its category at construction.
 */
package com.pingan.pinganhui.paservices.wacai.data;

/**
 * 支出记录。类别为"大类>小类"的形式，如"餐饮>午餐"。
 */
public class ExpenseRecord extends AccountRecord {

	private static final long serialVersionUID = 1L;

	private String member;

	/**
	 * 小票图片的id，图片文件以此为名
	 */
	private String imageId;

	/**
	 * 从外部导入时的来源单号（如淘宝返利订单）
	 */
	private ExternalId externalId;

	public ExpenseRecord(String id, long money, long timestamp, String category) {
		super(id, money, timestamp);
		// The category goes through the inherited setter, so unlike id, money and time it can
		// still be changed after creation.
		setCategory(category);
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public ExternalId getExternalId() {
		return externalId;
	}

	public void setExternalId(ExternalId externalId) {
		this.externalId = externalId;
	}
}
