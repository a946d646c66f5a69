/*
 * A process-wide, synchronized map from a request's urlId and connectionId to its last saved
 * response, request text and state. Entries stay until they are replaced or cleared by id; nothing
 * here expires them.
 */
package com.pingan.paframe.util;

import java.util.HashMap;

/**
 * 通讯数据缓存(内存)，以 urlId 与 connectionId 为键
 */
public class DataCache {

	/** 一条缓存 */
	private static final class CacheEntry {
		PAHashMap<String, Object> data;
		/** 请求时上送的数据 */
		String requestData;
		/** 缓存时的状态 */
		int cacheState;
	}

	private static final HashMap<Long, CacheEntry> cache = new HashMap<Long, CacheEntry>();

	private static Long key(int urlId, int connectionId) {
		// Packs urlId into the high 32 bits and connectionId into the low 32 bits. The mask stops
		// a negative connectionId from sign-extending over urlId; for example (1, -1) gives
		// 0x1FFFFFFFF.
		return Long.valueOf(((long) urlId << 32) | (connectionId & 0xffffffffL));
	}

	/**
	 * 取缓存数据
	 * @return 没有缓存时返回null
	 */
	public static synchronized PAHashMap<String, Object> getCache(int urlId, int connectionId) {
		CacheEntry entry = cache.get(key(urlId, connectionId));
		return entry != null ? entry.data : null;
	}

	/**
	 * 保存缓存数据，覆盖同一请求之前的缓存
	 */
	public static synchronized void saveToCache(int urlId, int connectionId,
			PAHashMap<String, Object> data, String requestData, int cacheState) {
		// A null response never replaces an existing entry.
		if (data == null) {
			return;
		}
		CacheEntry entry = new CacheEntry();
		entry.data = data;
		entry.requestData = requestData;
		entry.cacheState = cacheState;
		cache.put(key(urlId, connectionId), entry);
	}

	/**
	 * 取缓存时的状态
	 * @return 没有缓存时返回-1
	 */
	public static synchronized int getCacheState(int urlId, int connectionId) {
		CacheEntry entry = cache.get(key(urlId, connectionId));
		return entry != null ? entry.cacheState : -1;
	}

	/**
	 * 删除缓存
	 */
	public static synchronized void clearCacheById(int urlId, int connectionId) {
		cache.remove(key(urlId, connectionId));
	}

}
