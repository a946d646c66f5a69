package com.pingan.pinganhui.paservices.wallet;

import java.util.ArrayList;

public class AddressListBean {
	public String statusCode = "";
	public String message = "";
	/**
	 * No initializer, so this stays null until assigned; the strings start empty.
	 */
	public ArrayList<AddressListBean$AddressBean> addressList;

}
