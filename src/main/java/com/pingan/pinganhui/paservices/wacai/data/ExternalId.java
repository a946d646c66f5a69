/*
 * Wraps a stored id whose first character names the source type; equality and hash use that full
 * string, so it can key maps and sets.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.io.Serializable;

/**
 * 从外部导入的记录的来源单号。存储形式为来源前缀字符加来源单号，如淘宝订单"T123456"。
 */
public class ExternalId implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 来源，每种来源一个前缀字符
	 */
	public enum Type {
		TAOBAO('T');

		private final char prefix;

		Type(char prefix) {
			this.prefix = prefix;
		}

		public char getPrefix() {
			return prefix;
		}
	}

	private final String id;

	/**
	 * @param id 存储形式（前缀加来源单号）
	 */
	public ExternalId(String id) {
		this.id = id;
	}

	public ExternalId(Type type, String sourceId) {
		this(type.getPrefix() + sourceId);
	}

	public String getId() {
		return id;
	}

	/**
	 * 去掉前缀后的来源单号
	 */
	public String getSourceId() {
		// Drops exactly one character, matching the single-character prefixes of Type.
		return id.substring(1);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ExternalId && id.equals(((ExternalId) o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
