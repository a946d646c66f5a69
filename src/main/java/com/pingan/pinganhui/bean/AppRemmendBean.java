/*
 * Paged response listing recommended apps. The outer fields carry error, sid and paging counts as
 * strings. Each AppRemmendDetailBean holds the text fields for one app.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;

public class AppRemmendBean {
	public String error = "";
	public String sid = "";
	/**
	 * Null until assigned, unlike the string fields, which default to empty.
	 */
	public ArrayList<AppRemmendDetailBean>  apps;
		
	public String pagetotal = "";
	public String page = "";
	public String total = "";
	public String pagesize = "";

	public static class AppRemmendDetailBean {
		public String appname = "";// 推荐APP中文名
		public String appid = "";// 推荐APP文件id
		public String appicon = "";// app小图标
		public String price = "";// app价格
		public String appgrade = "";// APP等级卡
		public String downloadnum = "";// APP的下载次数
		public String appintro = "";// APP简介
		public String onlinedate = "";// APP上架日期
		public String filepath = "";//apk下载地址
		public String filesize = "";//文件大小
		public String packagename = "";//app包名
		public String versioncode = "";
		public String versionname = "";
	}
	
}
