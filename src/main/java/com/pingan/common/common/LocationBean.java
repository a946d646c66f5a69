/*
 * Static holder for the last latitude and longitude; both are 0.0 until first written.
 */
package com.pingan.common.common;

/**
 * 最近一次定位得到的经纬度，定位成功时由定位监听写入，供各页面读取。
 */
public class LocationBean {

	public static double latitude;

	public static double longitude;
}
