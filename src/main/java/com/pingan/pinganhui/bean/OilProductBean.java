/*
 * Points-redemption product record with private string fields behind getters and setters. Points,
 * cash, amounts and fees are all kept as text, so any arithmetic on them needs them parsed first.
 */
package com.pingan.pinganhui.bean;

/**
 * 积分商品信息
 *
 */
public class OilProductBean {
	private String prodId;          //货品ID
	private String prodName ;	    //货品名称
	/**
	 * Numeric-looking values are stored as given; a null or non-numeric string passes through
	 * unchanged.
	 */
	private String points;		    //兑换原额积分
	private String cash;		    //兑换原额现金
	private String organize;	    //所属组织
	private String amount ;		    //兑换原额金额
	private String redeemType;	    //兑换原额类型
	private String fee;			    //支付额
	private String allPoint;	    //支付积分
	/**
	 * Getters come first and then setters, one pair per field; none of them validates or converts.
	 */
	public String getAllPoint() {
		return allPoint;
	}
	public String getAmount() {
		return amount;
	}
	public String getCash() {
		return cash;
	}
	public String getFee() {
		return fee;
	}
	public String getOrganize() {
		return organize;
	}
	public String getPoints() {
		return points;
	}
	public String getProdId() {
		return prodId;
	}
	public String getProdName() {
		return prodName;
	}
	public String getRedeemType() {
		return redeemType;
	}
	public void setAllPoint(String allPoint) {
		this.allPoint = allPoint;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCash(String cash) {
		this.cash = cash;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public void setOrganize(String organize) {
		this.organize = organize;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public void setRedeemType(String redeemType) {
		this.redeemType = redeemType;
	}
}
