package com.pingan.pinganhui.view;

/**
 * 滚轮选中项变化监听
 */
public interface OnWheelChangedListener {

	/**
	 * 滚轮的当前项改变时回调
	 * 
	 * @param wheel 发生变化的滚轮
	 * @param oldValue 原来的当前项
	 * @param newValue 新的当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
