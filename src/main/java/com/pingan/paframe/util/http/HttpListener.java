package com.pingan.paframe.util.http;

/**
 * Callback for a Request. HttpConnector calls response once for each request that opened a
 * connection.
 */
public abstract class HttpListener {

	/**
	 * http响应失败后，执行的方法。
	 * 
	 * @param errCode
	 * @param msg
	 */
	protected abstract void onError(int errCode,String msg);

	/**
	 * http响应成功后，执行的方法
	 * 
	 * @param response
	 */
	protected abstract void response(Response response);

	/**
	 * 设置长度
	 * 
	 * @param size
	 */
	protected abstract void onSetSize(int size);

}
