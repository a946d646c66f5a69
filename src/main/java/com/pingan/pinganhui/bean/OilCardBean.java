/*
 * Card record with private string fields that are reached only through matching getters and
 * setters, including creation and update audit values. Every field starts null, and no setter
 * checks or converts its input.
 */
package com.pingan.pinganhui.bean;

public class OilCardBean {
	private String idWltRefuelCard;
	private String memberId;//用户id
	private String paramCode;
	private String cardNum;
	private String createBy;
	/**
	 * createDate and updateDate are plain strings; nothing in this class parses or formats them.
	 */
	private String createDate;
	private String updateBy;
	private String updateDate;
	
	/**
	 * Getters return exactly what the setters stored, null included.
	 */
	public String getCardNum() {
		return cardNum;
	}
	public String getCreateBy() {
		return createBy;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getIdWltRefuelCard() {
		return idWltRefuelCard;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getParamCode() {
		return paramCode;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setIdWltRefuelCard(String idWltRefuelCard) {
		this.idWltRefuelCard = idWltRefuelCard;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	

}
