/*
 * Holds a parsed address-list reply: a status code, a message and a list of AddressBean entries,
 * each with one address's region ids and names and its contact fields.
 */
package com.pingan.pinganhui.paservices.wallet;

import java.util.ArrayList;

public class AddressListBean {
	public String statusCode = "";
	public String message = "";
	public ArrayList<AddressBean> addressList;

	public static class AddressBean {
		public String addressId = "";
		public String name = "";
		public String provinceId = "";
		public String province = "";
		public String cityId = "";
		public String city = "";
		public String areaId = "";
		public String area = "";
		public String address = "";
		/**
		 * street is the only field without an empty-string default, so it stays null until set.
		 */
		public String street;
		public String deliveryTime = "";
		public String phone = "";
		public String mobile = "";
		public String zipcode = "";
	}
}
