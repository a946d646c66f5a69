// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): image content of a message, given
// as a bitmap (kept as JPEG bytes), a local file path or a url.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	/** 图片数据(JPEG) */
	public byte[] imageData;

	/** 本地图片路径 */
	public String imagePath;

	/** 图片url */
	public String imageUrl;

	public WXImageObject() {
	}

	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
		imageData = os.toByteArray();
	}

	public void setImagePath(String path) {
		this.imagePath = path;
	}

}
