/*
 * Shows a month, or a whole year, as a label between previous and next buttons, and keeps the
 * TimestampRange that the label stands for. A Calendar holds the shown date. setMode, setLastMonth
 * and setTimestampRange change the date or the mode and then call updateDate, which rebuilds the
 * label and currentRange from both. Only updateAndNotify reaches the listener, and it does so by
 * posting a DateSelectionNotifier to the view's queue.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateSelectionView extends LinearLayout {

	public static final String MODE_MONTH = "MODE_MONTH";
	public static final String MODE_YEAR = "MODE_YEAR";
	
	/**
	 * Shared by every instance; it formats the label in month mode.
	 */
	private final static DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.SIMPLIFIED_CHINESE);
	Calendar calendar;

	String mode;
	TimestampRange limitedRange;
	TimestampRange currentRange;
	private TextView dateText;
	OnDateSelectionViewListener listener;

	

	/**
	 * Works only in month mode, giving yyyyMM, the year followed by the two-digit month; year mode
	 * returns null.
	 */
	public String getFormatDate() {
		String formatDate = null;
		if (MODE_MONTH.equals(this.mode)) {
			Date date = calendar.getTime();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
			 formatDate = simpleDateFormat.format(date);
		}
		return formatDate;
	}
	/**
	 * Does nothing in year mode, and notifies no listener.
	 */
	public void setLastMonth(){
		if (mode.equals(MODE_MONTH)) {
			calendar.add(Calendar.MONTH, -1);
			updateDate();
		} 
	}
	
	public void setMode(String mode) {
		this.mode = mode;
		updateDate();
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.components_date_selection_bar, this);
		dateText = (TextView) this.findViewById(R.id.date_text);

		this.calendar = Calendar.getInstance();
		// Starting on day 1 keeps later month steps from clamping to the last day of a shorter
		// month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The two-argument constructor may already have read mode from the layout attributes; only
		// null falls back to month mode.
		if (this.mode == null) {
			this.mode = MODE_MONTH;
		}
		if (this.mode.equals(MODE_YEAR)) {
			calendar.set(Calendar.DAY_OF_YEAR, 1);
		}
		TimestampRange.clearTime(calendar);

		final ImageButton previousButton = (ImageButton) this.findViewById(R.id.prev_button);
		previousButton.setOnClickListener(new DatePreviousClickListener(this));

		final ImageButton nextButton = (ImageButton) this.findViewById(R.id.next_button);
		nextButton.setOnClickListener(new DateNextClickListener(this));

		updateDate();
	}

	/** 更新显示并异步通知监听器 */
	static void updateAndNotify(DateSelectionView view) {
		view.updateDate();
		if (view.listener != null) {
			view.post(new DateSelectionNotifier(view));
		}
	}

	public DateSelectionView(Context context) {
		super(context);

		this.init(context);
	}
	public DateSelectionView(Context context, AttributeSet attrs) {
		super(context,attrs);
		TypedArray a= context.obtainStyledAttributes(attrs, R.styleable.date_selection);
		// The TypedArray is recycled even if reading fails; mode stays null when the attribute is
		// absent.
		try{
			mode = (String) a.getText(0);
		}finally{
			a.recycle();
		}
		this.init(context);
	}

	public TimestampRange getCurrentTimestampRange() {
		return this.currentRange;
	}

	public void setLimitedTimestampRange(TimestampRange range) {
		this.limitedRange = range;
	}

	public void setOnDateSelectionViewListener(OnDateSelectionViewListener listener) {
		this.listener = listener;
	}

	/**
	 * A range longer than 360 days (31,104,000,000 ms) switches to year mode, and nothing here
	 * switches back. updateDate then replaces currentRange with the range it builds from
	 * range.start.
	 */
	public void setTimestampRange(final TimestampRange range) {
		this.currentRange = range;
		if(range.end-range.start>(360L*24*3600*1000)){
			mode =MODE_YEAR;
		}
		this.calendar.setTimeInMillis(range.start);
		this.updateDate();
		this.postInvalidate();
	}

	/**
	 * Requires init to have run, since dateText and mode must be set. Year mode labels the
	 * calendar's year Y as "Y年1月 - Y年12月".
	 */
	final void updateDate() {
		Date date = this.calendar.getTime();
		if(mode.equals(MODE_YEAR)){
			int year = this.calendar.get(Calendar.YEAR);
			
			this.dateText.setText(""+year+"年1月"+" - "+year+"年12月") ;
			currentRange = TimestampRange.oneYearRange(date);
		}else{
			this.dateText.setText(dateFormat.format(date));
			currentRange = TimestampRange.oneMonthRange(date);
		}

	}

	public interface OnDateSelectionViewListener{
	
		public void onSelection(TimestampRange range);
	}
}
