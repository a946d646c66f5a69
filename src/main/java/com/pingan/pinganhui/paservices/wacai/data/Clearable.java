/*
 * Single-method contract; callers invoke clear() on each implementer to wipe its local data.
 */
package com.pingan.pinganhui.paservices.wacai.data;

/**
 * 可清空的数据（退出登录时清空本地记账数据）
 */
public interface Clearable {
	void clear();
}
