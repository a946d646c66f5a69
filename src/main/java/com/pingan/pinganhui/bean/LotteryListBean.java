/*
 * Paged lottery-product response: status, message and page counts as strings, plus Product entries
 * whose fields all default to empty strings.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;

public class LotteryListBean {
	
	public static class Product {
		
		public String imgPath = "";
		public String productId = "";
		public String productname = "";
		public String productscore = "";
		public String limitday = "";
		public String rewardNum = "";
		public String lotteryNum = "";
		public String imgUrl = "";
		public String productrule = "";
		
	}
	
	public String statusCode = "";
	public String message = "";

	public String totalCount = "";
	public String pageCount = "";
	public String pageNo = "";

	/**
	 * Stays null until assigned.
	 */
	public ArrayList<Product> productList;
}
