/*
 * Pairs an image URL with a timestamp; equality and hash code depend only on the URL, so two
 * entries for the same image match whatever their timestamps.
 */
package com.pingan.common.imagecache;

/**
 * 图片装载标记类，用于防止重复加载同一张图片
 */
public class ImageInfo {
	/** 图片地址 */
	private String imageUrl = ""; 
	/** 图片最后修改时间 */
	private long timeStamp = 0; 

	/**
	 * 图片装载标记类构造函数
	 * @param imageUrl 图片Url
	 * @param timeStamp 锁定的时间
	 */
	public ImageInfo(String imageUrl, long timeStamp) {
		this.imageUrl = imageUrl;
		this.timeStamp = timeStamp;
	}
	public boolean equals(Object obj) {
		if(obj == null) return false;
		if(this == obj) return true;
		// Only an object of exactly this class can be equal; an instance of a subclass never is.
		if(this.getClass() != obj.getClass() || !(obj instanceof ImageInfo)) return false;

		ImageInfo imgInfo = (ImageInfo)obj;
		return (this.imageUrl.equals(imgInfo.getImageUrl()));
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public long getTimeStamp() {
		return timeStamp;
	}
	public int hashCode() {
		int hashCode = 17;
		hashCode = 31*hashCode + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());

		return hashCode;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
