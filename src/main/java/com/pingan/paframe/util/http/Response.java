/*
 * Holds one network reply: the Request it answers, the transported and processed bytes, the URL,
 * and an error code and message that start as -1 and null.
 */
package com.pingan.paframe.util.http;

/**
 * 网络响应报文
 */
public final class Response {

	protected static final int XML = 1;
	protected static final int JSON = 2;
	protected static final int OTHER = 3;

	protected Request request;
	protected HttpDataHandler dataHandler;
	protected byte[] transportData;
	protected byte[] data;
	protected int errCode = -1;
	protected String errMsg = null;
	protected String url;
	protected int UniqueCode;
	protected int mode;
	protected int osWidth;

	protected int curResType = -1;

}
