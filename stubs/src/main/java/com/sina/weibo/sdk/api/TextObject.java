// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): text part of a share.
package com.sina.weibo.sdk.api;

public class TextObject {

	public String text;

}
