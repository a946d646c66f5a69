/*
 * Response holder for merchant offers: status, message, total count and a list of merchant entries
 * with contact text, string coordinates and image paths.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherPreferentialMerchantsBean {
	
	public static class OtherPreferentialMercantDetailBean {
		
		/**
		 * Kept as text like the coordinates; no unit is fixed in this class.
		 */
		public String distance = "";
		public String merchantId = "";/* 优惠商户ID **/
		public String merchantName = "";/* 商户名称 **/
		public String merchantAddress = "";/* 详细地址 **/
		public String merchantMobile = "";/* 联系方式 **/
		public String merchantCoupon = "";/* 优惠描述 **/
		public String jingdu = "";/* 坐标，经度 **/
		public String weidu = "";/* 坐标，纬度 **/
		public String cityId = "";/* 商户所在城市Id **/
		public String specialSummary = "";/* 商户介绍summary(优惠简介) **/
		public String merchantThumbnail = "";/* 商户摘要图片有一张 **/
		public String merchantSrc = "";/* 商户宣传简洁版 **/
		/**
		 * Each entry gets its own empty map, so image paths can be put into it without a null
		 * check.
		 */
		public HashMap<String, String> merchantImgPaths = new HashMap<String, String>();/* 详细图片路径 **/
		
	}
	
	public String statusCode = "";
	public String message = "";
	public String totalCount = "";
	
	public ArrayList<OtherPreferentialMercantDetailBean> merchants;
	
}
