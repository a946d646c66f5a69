/*
 * A checked exception that carries only a fixed message, with no cause or data.
 */
package com.pingan.paframe.exception;

/**
 * 命中缓存时抛出，由请求方改为从缓存读取数据
 */
public class ReadFromCacheException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReadFromCacheException() {
		super("read data from cache");
	}

}
