// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): the API used to register the app
// and send requests to the WeChat client.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	/** 向微信注册应用 */
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	/** 已安装的微信是否支持开放接口 */
	boolean isWXAppSupportAPI();

	/** 已安装的微信支持的接口版本 */
	int getWXAppSupportAPI();

	/** 发送请求给微信 */
	boolean sendReq(BaseReq req);

}
