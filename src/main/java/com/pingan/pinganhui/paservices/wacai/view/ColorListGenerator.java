/*
 * Fixed palette of ten colors for pie slices.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.graphics.Color;

/**
 * 饼图各扇区的颜色，按序号循环取用
 */
public final class ColorListGenerator {

	private static final int[] COLORS = { Color.rgb(0xf3, 0x6c, 0x60), Color.rgb(0xf9, 0xa8, 0x25),
			Color.rgb(0xfd, 0xd8, 0x35), Color.rgb(0x8b, 0xc3, 0x4a), Color.rgb(0x26, 0xa6, 0x9a),
			Color.rgb(0x29, 0xb6, 0xf6), Color.rgb(0x42, 0x85, 0xf4), Color.rgb(0x7e, 0x57, 0xc2),
			Color.rgb(0xec, 0x40, 0x7a), Color.rgb(0x8d, 0x6e, 0x63) };

	private ColorListGenerator() {
	}

	public static int getColor(int index) {
		// The index wraps every ten, so 12 gives the third color. A negative index gives a
		// negative remainder and throws ArrayIndexOutOfBoundsException.
		return COLORS[index % COLORS.length];
	}
}
