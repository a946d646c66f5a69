package com.pingan.pinganhui.paservices.wacai.view;

/**
 * 计算器显示区切换内容时的滚动方向
 */
public enum CalculatorDisplay$Scroll {
	UP, DOWN, NONE
}
