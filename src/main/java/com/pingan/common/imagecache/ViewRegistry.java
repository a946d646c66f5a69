/*
 * Holds weak references to views that requested images, letting CacheManager spare URLs still set
 * as a view's tag without keeping those views alive.
 */
package com.pingan.common.imagecache;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 以弱引用保存已注册的图片控件
 * 其有一个具体缓存对象
 */
final class ViewRegistry {

	/**所属的缓存管理器*/
	final CacheManager manager; 
	/**图片控件集*/
	Set<WeakReference<View>> views; 

	ViewRegistry(CacheManager theCacher) {
		this.manager = theCacher;
		views = new HashSet<WeakReference<View>>();
	}
}
