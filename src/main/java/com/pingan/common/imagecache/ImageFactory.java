package com.pingan.common.imagecache;

import android.graphics.Bitmap;
import android.view.View;

import com.pingan.common.tools.AbsInitApplication;

/**
 * 图片加载工厂类，对于外部调用只要实例化这个类即可
 * 具有两种加载方式：
 * 1、异步方式，会先从内存、sd中加载，如果没有缓存，就会联网获取
 * 2、同步方式，只从SoftReference cache、sd中获取
 */
public class ImageFactory {

	/**持有的缓存器,本类只为缓存器提供了一个门面*/
	private volatile CacheManager cacheManager = null;

	/**
	 * 异步下载bitmap
	 * @param url 为现在加载图片的Url
	 * @param v 为测量图片bitmap的控件
	 * @return 返回下载好的bitmap
	 */
	public Bitmap getAsynchronousImage(final String url, View v) {
		return manager().loadImageWithUrl(url, v, AbsInitApplication.CACHE_SUPPORT_DISK, AbsInitApplication.CACHE_PATH);
	}
	/**
	 * 同措施获取图片，调用这个不会去联网
	 * @param url 图片路径
	 * @param v 显示这图片的控件
	 * @return 获取的bitmap
	 */
	public Bitmap getCachedImage(final String url, View v) {
		return manager().getSoftReferenceImage(url, v, AbsInitApplication.CACHE_SUPPORT_DISK, AbsInitApplication.CACHE_PATH);
	}

	/**
	 * 缓存器在第一次取图时建立，容量为 taskCount；recycleBitmaps 之后再建新的
	 */
	private CacheManager manager() {
		CacheManager manager = cacheManager;
		if(manager == null) {
			synchronized(this) {
				if(cacheManager == null) cacheManager = new CacheManager(AbsInitApplication.taskCount);
				manager = cacheManager;
			}
		}
		return manager;
	}

	/**
	 * 回收所有bitmap的资源
	 */
	public void recycleBitmaps() {
		if(cacheManager != null) {
			cacheManager.recycleAll();
			// recycleAll leaves the old manager unusable. Dropping it lets the next request build a
			// fresh one.
			cacheManager = null;
		}
	}
}
