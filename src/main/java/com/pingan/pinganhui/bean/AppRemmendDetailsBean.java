package com.pingan.pinganhui.bean;

/**
 * Every field is a string with no default, so any value never set stays null; numeric ones such as
 * filesize, downloadnum and versioncode need parsing before use.
 */
public class AppRemmendDetailsBean {
	public String dev_id;// 开发者id
	public String dev_name;// 开发者英文名
	public String sid;// sid
	public String error;// 是否有错
	public String appname;// 推荐APP中文名
	public String time;// 文件市场时间？？
	public String appid;// 推荐APP文件id
	public String appdesc;// APP介绍简介
	public String audit;// 是否已经审核
	public String appicon;// app小图标
	public String screen1;// app截图1
	public String screen2;// app截图截图2
	public String screen3;// app截图3
	public String appgrade;// 用户给的评分
	public String price;// app价格
	public String uid;// 上传者uid
	public String cmtnum;// app评论数量
	public String appintro;// app的更新公告
	public String cateid;// app适合的机型？？？
	public String onlinedate;// 上架时间
	public String provider_id;// 服务提供商
	public String filename;// 文件名
	public String filepath;// 文件地址
	public String filesize;// 文件大小
	public String packagename;// APP包名
	public String versioncode;// 版本编号
	public String versionname;// 版本号
	public String updatedate;// 更新日期
	public String bigicon;// 图标大图
	public String downloadnum;// 下载次数
	public String sdkversion;// 适用sdk版本
	public String datafrom;// 数据来源
	public String phoneid;// 手机型号
	public String phonename;// 手机型号关联表
	public String platform;// 系统平台
	public String isdeleted;// 是否已删除
	public String isonline;// 是否已上架
}
