/*
 * Draws a row of indicator dots into a new bitmap, using the highlighted image at the current
 * position. A single static canvas is reused across calls and pointed at each new bitmap.
 */
package com.pingan.common.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

/**
 * PublicUtils
 * <p>
 * 公共通用工具类
 */
public final class PublicUtils {
	public static Canvas mPointsCanvas = null;

	private PublicUtils() {

	}

	/**
	 * 绘制图片播放的转移动画原点
	 * 
	 * @param length
	 *            原点数量
	 * @param currentposition
	 *            当前显示位置
	 * @param context
	 *            Activity对象
	 * @param drawId
	 *            普通状态的图片
	 * @param drawIdLight
	 *            选中状态的图片
	 * @param d
	 *            原点间距（单位为dp）
	 * @return 返回绘制好的图片
	 */
	public static Bitmap drawPoint(int length, int currentposition,
			Activity context, int drawId, int drawIdLight, int d) {
		Bitmap bitmap = null;
		// A non-positive spacing returns null and draws nothing.
		if (0 >= d) {
			return bitmap;
		}
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 按分辨率对d进行放大
		d = (int) (dm.density * d);
		Bitmap bitmap1 = ((BitmapDrawable) context.getResources().getDrawable(
				drawId)).getBitmap();
		Bitmap bitmap2 = ((BitmapDrawable) context.getResources().getDrawable(
				drawIdLight)).getBitmap();
		// The width d*(length+2) leaves one empty slot on each side, and the height is d/2. For
		// example, 10dp at density 2 gives d=20; with 3 dots the bitmap is 100x10 px and dots are
		// drawn at x=20, 40 and 60.
		bitmap = Bitmap.createBitmap((d * (length + 2)), d / 2,
				Bitmap.Config.ARGB_8888);
		if (mPointsCanvas == null) {
			mPointsCanvas = new Canvas();
		}
		mPointsCanvas.setBitmap(bitmap);
		int values = d;

		for (int i = 0; i < length; i++) {

			// A currentposition outside 0..length-1 leaves every dot unhighlighted.
			if (i == currentposition) {
				mPointsCanvas.drawBitmap(bitmap2, values, 0, null);
			} else {
				mPointsCanvas.drawBitmap(bitmap1, values, 0, null);
			}
			values += d;
		}

		return bitmap;
	}

}
