// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): a message with one media object
// (text or image), a description and a thumbnail.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	/** 消息内容 */
	public IMediaObject mediaObject;

	public String description;

	/** 缩略图数据 */
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	/** 消息内容的类型 */
	public interface IMediaObject {
	}

}
