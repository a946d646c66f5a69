/*
 * Data holder for a rebate order: the order's own fields plus a list of OneOrderBean items. Items
 * have getters only for the title and the API URL; their other fields are set from outside but
 * read only inside the class.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.util.List;

/**
 * 淘宝返利订单：订单号、下单时间（yyyy-MM-dd HH:mm）、金额（元）和订单里的商品
 */
public class FanliBean {

	private String id;
	/**
	 * time stays text in the documented format; converting it to a timestamp is left to callers.
	 */
	private String time;
	/**
	 * money is a double in yuan while AccountRecord keeps fen as a long, so converting needs
	 * multiplying by 100 and rounding, e.g. 12.34 becomes 1234.
	 */
	private double money;
	/**
	 * Null until setOrderList is called.
	 */
	private List<OneOrderBean> orderList;

	/**
	 * 订单里的一件商品
	 */
	public static class OneOrderBean {
		private String itemTitle;
		private int itemNum;
		/**
		 * Item amounts and rebate values are strings here, unlike the order's double money;
		 * itemNum, hasValue and isLarge are ints.
		 */
		private String tbOrderAmount;
		private String returnPoint;
		private String returnCash;
		private String riskStatusCode;
		private String riskStatusName;
		private String createTime;
		private String partnerOrderId;
		private int hasValue;
		private String createdDate;
		private int isLarge;
		private String payCreateTime;
		private String taobaoApiUrl;
		private String numIid;

		public String getItemTitle() {
			return itemTitle;
		}

		public void setItemTitle(String itemTitle) {
			this.itemTitle = itemTitle;
		}

		public void setItemNum(int itemNum) {
			this.itemNum = itemNum;
		}

		public void setTbOrderAmount(String tbOrderAmount) {
			this.tbOrderAmount = tbOrderAmount;
		}

		public void setReturnPoint(String returnPoint) {
			this.returnPoint = returnPoint;
		}

		public void setReturnCash(String returnCash) {
			this.returnCash = returnCash;
		}

		public void setRiskStatusCode(String riskStatusCode) {
			this.riskStatusCode = riskStatusCode;
		}

		public void setRiskStatusName(String riskStatusName) {
			this.riskStatusName = riskStatusName;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setPartnerOrderId(String partnerOrderId) {
			this.partnerOrderId = partnerOrderId;
		}

		public void setHasValue(int hasValue) {
			this.hasValue = hasValue;
		}

		public void setCreatedDate(String createdDate) {
			this.createdDate = createdDate;
		}

		public void setIsLarge(int isLarge) {
			this.isLarge = isLarge;
		}

		public void setPayCreateTime(String payCreateTime) {
			this.payCreateTime = payCreateTime;
		}

		public String getTaobaoApiUrl() {
			return taobaoApiUrl;
		}

		public void setTaobaoApiUrl(String taobaoApiUrl) {
			this.taobaoApiUrl = taobaoApiUrl;
		}

		public void setNumIid(String numIid) {
			this.numIid = numIid;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public List<OneOrderBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OneOrderBean> orderList) {
		this.orderList = orderList;
	}
}
