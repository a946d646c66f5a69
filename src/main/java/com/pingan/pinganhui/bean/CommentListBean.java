/*
 * Paged comment-list response: status, message and page counts as strings, plus CommentList
 * entries with id, text, time and user name.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;

public class CommentListBean {
	
	public static class CommentList {
		
		public String commentId = "";
		public String comment = "";
		public String time = "";
		public String userName = "";
		
	}
	
	public String statusCode = "";
	public String message = "";
	
	public String totalCount = "";
	public String pageNo = "";
	public String pageCount = "";
	
	public ArrayList<CommentList> commentList;
}
