/*
 * Map that looks up a value by key, or a key by value. getbyValue scans every entry, so its cost
 * grows with size().
 */
package com.pingan.pinganhui.paservices.wacai.util;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 可双向查找的映射：按键取值，也可按值取键。设了比较器时，按值查找以比较器判断值是否相同。
 * 会被整体序列化保存，比较器也须可序列化。图片地址由后台任务加入、界面线程查找，所以各方法同步。
 */
public class DoubleHashMap<K, V> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * LinkedHashMap keeps insertion order, so getbyValue returns the earliest-added key among
	 * equal values. Adding an existing key again replaces its value but keeps its place.
	 */
	private final Map<K, V> map = new LinkedHashMap<K, V>();

	private Comparator<? super V> comparator;

	public synchronized void add(K key, V value) {
		map.put(key, value);
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	/**
	 * 第一个值相同的键，没有时为null
	 */
	public synchronized K getbyValue(V value) {
		for (Map.Entry<K, V> entry : map.entrySet()) {
			V v = entry.getValue();
			// With a comparator, a null on either side never matches; without one, null matches
			// only null and other values use equals.
			boolean same = comparator != null ? v != null && value != null && comparator.compare(v, value) == 0
					: (v == null ? value == null : v.equals(value));
			if (same) {
				return entry.getKey();
			}
		}
		return null;
	}

	public void setComparator(Comparator<? super V> comparator) {
		this.comparator = comparator;
	}

	public synchronized int size() {
		return map.size();
	}
}
