/*
 * Advertisement data: AdInfo entries whose text fields all start empty, plus a response code.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;

public class AdBean {
	public static class AdInfo {
		public String imgUrl = "";
		public String title = "";
		public String relative = "";
		public String typeId = "";
		public String needLogin = "";
	}
	/**
	 * Static and null until assigned, so every AdBean shares this one list.
	 */
	public static ArrayList<AdInfo> adInfoList = null;
	public String code;
}
