/*
 * Serializable node in a tree of contact entries, where son holds the child entries. Two fixed
 * entries, WEIXIN and PHONE_95511, are filled in by a static block when the class loads.
 */
package com.pingan.pinganhui.bean;

import java.io.Serializable;
import java.util.List;

public class PinganPhone implements Serializable{
	public static final String ID_WEIXIN = "WEIXIN";
	public static final String ID_95511 = "PHONE_95511";
	public static final PinganPhone WEIXIN = new PinganPhone();
	public static final PinganPhone PHONE_95511 = new PinganPhone();
	private static final long serialVersionUID = 1L;
	private String id;
	private String parentId;
	private String name;
	private String android_phone;
	/**
	 * isNeedNumber reads any positive value as true, and zero or a negative value as false.
	 */
	private int is_need_number;
	private List<PinganPhone> son;
	public String getId(){
		return id;
	}
	
	public String getName(){
		return name;
	}
	
	public String getParentId(){
		return parentId;
	}
	
	public String getPhone() {
		return android_phone;
	}
	
	public List<PinganPhone> getSon(){
		return son;
	}
	
	public boolean isNeedNumber() {
		return is_need_number > 0;
	}
	
	/**
	 * Package-private, so only code in this package can create entries directly.
	 */
	PinganPhone() {
		
	}
	
	static {
		// Runs once at class load. WEIXIN gets no phone number, so getPhone on it returns null.
		WEIXIN.id = ID_WEIXIN;
		WEIXIN.name = "平安官方微信";
		
		PHONE_95511.id = ID_95511;
		PHONE_95511.name = "平安总机 95511";
		PHONE_95511.android_phone = "95511";
	}
}
