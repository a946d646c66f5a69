/*
 * Draws the adapter's items as rows of text, with the current item at the vertical centre between
 * two lines and up to visibleItems/2 rows above and below it. Dragging is turned into whole-row
 * steps that are passed to setCurrentItem, which fires the change listeners. setAdapter may also
 * reset the current item to 0, and it does so without notifying the listeners.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pingan.pinganhui.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列适配器中的各项，当前项居中加亮；上下拖动一项的高度即选中上一项或下一项。
 * 当前项改变时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

	// 默认可见项数
	private static final int DEF_VISIBLE_ITEMS = 5;

	// 每项高度（dp）
	private static final int ITEM_HEIGHT_DIP = 36;

	// 文字大小（sp）
	private static final int TEXT_SIZE_SP = 16;

	private WheelAdapter adapter = null;

	/**
	 * Index into the adapter. setAdapter and setCurrentItem keep it below the item count, and it
	 * is 0 when there are no items.
	 */
	private int currentItem = 0;

	private int visibleItems = DEF_VISIBLE_ITEMS;

	private final int itemHeight;

	private final Paint itemPaint;

	private final Paint currentPaint;

	private final Paint linePaint;

	// 拖动开始时的纵坐标及尚未换算成项的拖动距离
	private float lastTouchY;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Row height in pixels, converted once for the display density. The cast truncates, so 36
		// dp at density 1.5 gives 54 px, and at 2.625 it gives 94.5, stored as 94.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DIP,
				context.getResources().getDisplayMetrics());
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				context.getResources().getDisplayMetrics());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(Color.GRAY);
		currentPaint = new Paint(itemPaint);
		currentPaint.setColor(Color.BLACK);
		currentPaint.setFakeBoldText(true);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
	}

	/**
	 * 设置适配器；当前项超出新适配器的范围时回到第 0 项（此时不通知监听）
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		// With a null or empty adapter the count is 0, so the index falls back to 0 as well.
		if (currentItem >= count) {
			currentItem = 0;
		}
		requestLayout();
		invalidate();
	}

	/**
	 * 设置可见项数
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 选中某一项；越界的下标被忽略。当前项确有改变时通知监听
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		// Rejects negative and past-the-end indexes; with no items, only 0 passes.
		if (index < 0 || (count > 0 && index >= count) || (count == 0 && index != 0)) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			notifyChangingListeners(old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		// Iterates over a copy, so a listener can add listeners during its callback without a
		// ConcurrentModificationException.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Asks for visibleItems rows plus the padding, and resolveSize lets an exact spec or a
		// smaller at-most spec override that. For example, 5 rows of 54 px ask for 270.
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// 当前项上下的分隔线
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		// half rows are drawn on each side: 5 visible items give 2 above and 2 below. An even 4
		// also gives 2, so 5 rows are drawn.
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			String text = adapter.getItem(i);
			if (text == null) {
				continue;
			}
			Paint paint = i == currentItem ? currentPaint : itemPaint;
			// Offsetting by half of descent plus ascent centres the text's glyph box on the row's
			// middle rather than putting the baseline there.
			float baseline = centerY + (i - currentItem) * itemHeight
					- (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(text, centerX, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// 向上拖动一项的高度选中下一项，向下拖动选中上一项
			float delta = lastTouchY - event.getY();
			// The division truncates toward zero. With 54 px rows, a 130 px upward drag gives 2
			// steps and leaves 22 px toward the next move.
			int steps = (int) (delta / itemHeight);
			if (steps != 0) {
				lastTouchY -= steps * itemHeight;
				// Clamped to the first and last items, so a long drag stops at the end instead of
				// being rejected by setCurrentItem.
				int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem + steps));
				setCurrentItem(target);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			return true;
		default:
			return true;
		}
	}
}
