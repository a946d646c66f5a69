package com.pingan.pinganhui.bean;

/**
 * 手机充值，商品详情
 *
 */
public class PhoneBillProdBean {
	/**
	 * All fields are strings with no default, so each stays null until set.
	 */
	public String prodId;    //货品id
	public String amount;    //兑换额度
	public String allPoints;   //兑换兑换额分值
}
