/*
 * Product-list response with an error code, an error message and two product lists. It also holds
 * ProductSortEnum, which carries both the category filter codes and the two sort keys.
 */
package com.pingan.pinganhui.bean;

import java.util.List;

public class ProductListBean {
	public static final int RESPONSE_FAILED = 0X0000;//请求失败
	public static final int RESPONSE_SUCCESS = 0X0001;//请求成功
	/**
	 * String status codes, separate from the int RESPONSE_* values above.
	 */
	public static final String REQUEST_SUCCESS = "000";// 请求成功状态码
	public static final String REQUEST_FAILED = "001";// 请求失败状态码
	public String errcode;
	public String errmsg;
	public List<ProductBean> productidlist;
	public List<ProductBean> list;
	
	public static enum ProductSortEnum {
		TYPE_ONLINE_PRODUCT(0),//在售
		TYPE_BOOK(1), // 预售
		TYPE_BREAK_EVEN(2), // 保本
		TYPE_HIGH_YIELD(3), // 高收益
		TYPE_LOW_START_POINT(4), // 低起点
		TYPE_MYCHECK(5), // 我的自选
		
		TYPE_PERIOD(6), // 按期限排序
		
		TYPE_RATE(7), // 按利率排序
		;
		/**
		 * The sort directions are plain ints rather than enum constants and are passed to
		 * ComparatorProduct separately.
		 */
		public static final int SORT_DESC = 0x0000; // 降序
		public static final int SORT_DEC = 0x0001; // 升序
		
		private int type;
		/**
		 * Defaults to SORT_DESC. Every constant uses the one-argument constructor, so every
		 * constant reports SORT_DESC.
		 */
		private int sortType = 0x0000;
		
		private ProductSortEnum(int type){
			this.type = type;
		}
		
		private ProductSortEnum(int type, final int sortType){
			this.type = type;
			this.sortType = sortType;
		}
		
		public final int getSortType(){
			return sortType;
		}
		
		public final int getType() {
			return type;
		}
	}
	
}
