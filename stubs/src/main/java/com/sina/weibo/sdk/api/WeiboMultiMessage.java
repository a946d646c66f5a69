// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): a share made of text and/or a
// picture; unset parts are null.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;

	public ImageObject imageObject;

}
