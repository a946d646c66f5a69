/*
 * Detail response for a points product: status, message, and point and count values as strings,
 * plus extra fields used only for the lottery.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;

public class PublicDetailsBean {
	public String statusCode = "";
	public String message = "";

	public String avaPoints = "";
	public String noteCount = "";
	public String rdFlag = "";
	public String specialFlag = "";
	public String imgPath = "";
	public String productRowid = "";
	public String productBrand = "";
	public String productName = "";
	public String helpText = "";
	public String usePoint = "";
	public String endTime = "";
	public String phonePrice = "";
	public String exchangeNum = "";
	/**抽奖专用 BEGIN **/
	public String rewardNum = "";		//我的中奖数量
	public String lotteryNum = "";		//允许抽奖次数
	public String productRule = "";		//活动规则
	public String productMsg = "";		//活动通知
	/**
	 * Both lists stay null until assigned, while every string field defaults to empty.
	 */
	public ArrayList<String> imgList;		//图片链接重新处理(360展示)
	public ArrayList<String> imagelist;		//图片链接原始
	/**抽奖专用 END **/
}
