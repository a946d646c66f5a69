/*
 * A plain HashMap subtype with no added behavior.
 */
package com.pingan.paframe.util;

import java.util.HashMap;

/**
 * PAFrame中解析结果与缓存数据使用的Map
 */
public class PAHashMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;

}
