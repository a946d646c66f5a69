package com.pingan.pinganhui.paservices.wallet;

public class AddressListBean$AddressBean {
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
	 * The only field left null; every other field starts as an empty string.
	 */
	public String street;
	public String deliveryTime = "";
	public String phone = "";
	public String mobile = "";
	public String zipcode = "";
}
