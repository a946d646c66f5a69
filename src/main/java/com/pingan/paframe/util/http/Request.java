/*
 * Holds one request's settings and its open connection. Callers and PABaseAction fill it in, and
 * HttpConnector consumes it. mode sets how the serial queue places it, request_type chooses POST
 * or GET, and timeout is both the connect and read timeout in milliseconds.
 */
package com.pingan.paframe.util.http;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 请求参数封装属性
 *
 */
public final class Request {

	/**请求类型*/
	public static final int REQUEST_MODE_1 = 1;
	public static final int REQUEST_MODE_2 = 2;
	public static final int REQUEST_MODE_3 = 3;

	/** 一个请求类服务端响应类，采取的响应方式 */
	protected int requestDataType;
	
	public static final int POST = 101;
	public static final int GET = 102;

	/**
	 * Only POST with non-null data sends a body.
	 */
	public int request_type = Request.GET;

	/** 请求队列类型 标示是否插入到队列，还是删除队列插入 ，还是同时插入到队列*/
	public int mode = REQUEST_MODE_1;
	
	/** 上送数据*/
	public String data;

	/** 请求连接地址 */
	public String url;

	/** 连接实现类 */
	protected HttpURLConnection conn;

	/** 唯一标示，一个请求 **/
	public int connectionId = 0;

	/** 连接活跃ID */
	public int urlId = -1;

    /** 请求头*/
	public HashMap<String, String> requestHeader = null;
	/**
	 * 是否启用缓存功能
	 * */
	public boolean isCache = false;

	/**
	 * 界面 finish 后任然响应这个通讯。
	 * */
	public boolean responseAfterActivityFinish = false;

	/**
	 * 是否已取消当前请求。
	 */
	public boolean isCancel = false;

	/** 回调事件 */
	public HttpListener listener;
	
	/** 超时时间*/
	public int timeout = 12*1000;

}
