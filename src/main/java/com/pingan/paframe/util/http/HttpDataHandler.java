/*
 * Status codes that HttpConnector sets in Response.errCode and PABaseAction matches, plus a
 * response callback signature.
 */
package com.pingan.paframe.util.http;

public interface HttpDataHandler {
	
	/**协议解析成功*/
	int net_Parser_SUCCES = 0x0000;
	
	/**解析异常*/
	int net_parser_error = 1;
	
	/**成功标识*/
	int net_SUCCES = 0x0000; 
	
	/**连接失败*/
	int net_ConnectFailed = 11;
	
	/**链接超时*/
	int net_ConnectTimeOut = 12;

	/**读取失败*/
	int net_ReadFailed = 12;

	public void response(int responseCode, Object data, final int urlID, int flag);

}
