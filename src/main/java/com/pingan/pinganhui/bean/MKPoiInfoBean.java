package com.pingan.pinganhui.bean;

import com.baidu.mapapi.GeoPoint;

/**
 * 根据经纬度 搜索后的返回结果数据纪录
 *
 */
public class MKPoiInfoBean {
	public String name = "";// 名字
	/**
	 * The only field with no default, so it stays null until a search result sets it.
	 */
	public GeoPoint geoPoint;// 坐标
	public int distance=0;//距离
	public String street="";//街道
	public String address="";//详细地址
	public String phoneNum="";//电话
}
