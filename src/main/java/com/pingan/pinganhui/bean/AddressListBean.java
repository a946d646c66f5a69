/*
 * Address-list response: a status code and message, plus AddressBean entries that each pair ids
 * with names for province, city and area.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;

public class AddressListBean {

public static class AddressBean {
		
		public String addressId = "";
		public String name = "";
		public String provinceId = "";
		public String province = "";
		public String cityId = "";
		public String city = "";
		public String areaId = "";
		public String area = "";
		/**
		 * Unlike every other field here, street has no empty-string default and stays null until
		 * set.
		 */
		public String street;
		public String address = "";
		public String deliveryTime = "";
		public String phone = "";
		public String mobile = "";
		public String zipcode = "";
	}
	
	public String statusCode = "";
	public String message = "";
	
	public ArrayList<AddressBean> addressList;
}
