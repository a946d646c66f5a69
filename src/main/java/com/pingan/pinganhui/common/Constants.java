package com.pingan.pinganhui.common;

import com.pingan.common.tools.AbsInitApplication;

/**
 * 应用常量。
 * <p>
 * The String fields below are also read by name through ReflectionUtils
 * ("common.Constants.X", value.toString()), so none of them may be null.
 */
public class Constants {

	/**
	 * 应用环境：prod, test, p3, p1。UrlUtils reads assets/strings_url_&lt;ENVIRONMENT&gt;.xml.
	 */
	public static final String ENVIRONMENT = "test";

	/**
	 * 是否使用本地假数据（assets下的文件）："true" / "false"
	 */
	public static final String isPseudoData = "false";

	/**
	 * 调试开关："true" 时打印日志，且不安装崩溃处理
	 */
	public static final String isDebug = "false";

	/**
	 * 客户端版本（请求头 clientVer）
	 */
	public static final String VERSION = "3.0.0";

	/**
	 * 协议版本（请求头 protocolVer）
	 */
	public static final String PROTOCOlVER = "1.0";

	/**
	 * 来源（请求头 sourceId / subSourceId）
	 */
	public static final String SOURCEID = "app";
	public static final String SUBSOURCEID = "android";

	/**
	 * 签名密钥（CommonNetHelper.getUserInfo），与钱包请求所用的密钥相同
	 */
	public static final String signKey = "YOUR_SIGN_KEY";

	/**
	 * 注册成功后服务器返回的Cookie；CommonNetHelper写入，NetHeaders读取，所以不能是final
	 */
	public static String Set_Cookie = "";

	/**
	 * 发送验证码的业务类型（钱包：话费、加油等），由下单页面设置
	 */
	public static int SENDTYPE = 0;

	/**
	 * 记账小票图片的下载地址前缀，后接 id前两位/id.jpg；应用启动时从URL配置（account_image）读取
	 */
	public static String IMAGEUURL_PREFIX = "";

	/**
	 * 记账小票图片的本地目录（以"/"结尾）
	 */
	public static final String ACCOUNTING_PHOTO_PATH = AbsInitApplication.CACHE_PATH + "accounting/";

	/**
	 * 拍照或选图后，保存前的临时文件名
	 */
	public static final String TEMP_FILE_NAME = "temp_photo";
}
