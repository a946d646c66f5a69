/*
 * Serializable detail record for one merchant offer: ids, contact text, string coordinates,
 * spending and end-time text, and a map of image paths. All fields default to empty.
 */
package com.pingan.pinganhui.bean;

import java.io.Serializable;
import java.util.HashMap;

public class PreferentialMercantDetailBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps stored instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 7526722804728989978L;
	
	public String merchantId = "";/* 优惠商户ID **/
	public String merchantName = "";/* 商户名称 **/
	public String merchantAddress = "";/* 详细地址 **/
	public String merchantMobile = "";/* 联系方式 **/
	public String merchantCoupon = "";/* 优惠描述 **/
	public String jingdu = "";/* 坐标，经度 **/
	public String weidu = "";/* 坐标，纬度 **/
	public String specialPerCapitaConsump = "";/* 人均消费 **/
	public String specialEndTime = "";/* 优惠截至时间 **/
	public String cityId = "";/* 商户所在城市Id **/
	public String specialDetail = "";/* 商户介绍(优惠详情) **/
	public String merchantThumbnail = "";/* 商户摘要图片有一张 **/
	/**
	 * HashMap is serializable, so the image paths are written along with the strings.
	 */
	public HashMap<String, String> merchantImgPaths = new HashMap<String, String>();/* 详细图片路径 **/
	
	
	

}
