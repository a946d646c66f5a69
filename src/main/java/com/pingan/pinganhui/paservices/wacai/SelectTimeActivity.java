/*
 * Lets the user choose a date and time, or only a date when the "isSelectDate" extra is true,
 * starting from the "date" extra or the current moment. The year, month, day, hour and minute
 * fields hold the current choice. Listeners built with this activity are attached to both pickers
 * and the tab view, and updateDisplay rebuilds the text and selectedDate from those fields.
 * switchMode swaps the visible picker between time (0) and date (1). The confirm listener on the
 * title's right text also receives this activity, whose selectedDate holds the current pick.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class SelectTimeActivity extends BaseActivity {
	TimePicker timePicker = null;
	DatePicker datePicker = null;
	private TextView dateText = null;
	int year = 1900;
	/**
	 * Zero-based like Calendar.MONTH, so updateDisplay adds 1 before printing.
	 */
	int month = 0;
	int day = 1;
	int hour = 0;
	int minute = 0;
	Date selectedDate;
	
	private boolean selectDateOnly = false;
	
	int mode = 0;
	/**
	 * These patterns match the strings updateDisplay builds, so parsing turns them back into a
	 * Date.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
	SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm",
			Locale.SIMPLIFIED_CHINESE);

	/**
	 * Pads to two digits, so 7 becomes "07" and 12 stays "12".
	 */
	private static String padTwoDigits(int num) {
		return num >= 10 ? String.valueOf(num) : "0" + String.valueOf(num);
	}

	final void updateDisplay() {
		// Full date and time, for example month field 2, day 5, hour 9 and minute 4 give "-03-05
		// 09:04" after the year.
		if (mode == 0 && !selectDateOnly) {
			StringBuilder stringBuilder = new StringBuilder()
					.append(year)
					.append("-")
					.append(padTwoDigits(month + 1))
					.append("-")
					.append(padTwoDigits(day))
					.append(" ")
					.append(padTwoDigits(hour))
					.append(":")
					.append(padTwoDigits(minute));
			try {
				// If parsing fails, selectedDate keeps its previous value while the text is still
				// shown.
				selectedDate = dateTimeFormat2.parse(stringBuilder.toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dateText.setText(stringBuilder);
		} else if (mode == 1 || selectDateOnly) {
			StringBuilder stringBuilder = new StringBuilder()
					.append(year)
					.append("-")
					.append(padTwoDigits(month + 1))
					.append("-")
					.append(padTwoDigits(day));
			try {
				selectedDate = dateFormat.parse(stringBuilder.toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dateText.setText(stringBuilder);
		}
	}

	// 0 shows the time picker, 1 the date picker
	void switchMode(int newMode) {
		mode = newMode;
		if (mode == 0) {
			timePicker.setVisibility(View.VISIBLE);
			datePicker.setVisibility(View.GONE);
		} else if (mode == 1) {
			timePicker.setVisibility(View.GONE);
			datePicker.setVisibility(View.VISIBLE);
		}
		// Refreshes the text so it gains or drops the time part to match the new mode.
		updateDisplay();
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.wacai_activity_time;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		TextView title = (TextView) findViewById(R.id.base_title_text_id);
		title.setText("选择时间");
		
		TabSelectionView tabs = (TabSelectionView) findViewById(R.id.tab_id);
		tabs.setTabs(new int[] { R.string.wacai_record_tab1, R.string.wacai_record_tab2 });
		tabs.setOnTabSelectionListener(new TimeTabListener(this));

		timePicker = (TimePicker) findViewById(R.id.wacai_time_timepicker_id);
		datePicker = (DatePicker) findViewById(R.id.wacai_time_datepicker_id);
		dateText = (TextView) findViewById(R.id.wacai_time_date_text_id);

		Intent intent = getIntent();
		Date date = (Date) intent.getSerializableExtra("date");
		selectDateOnly = intent.getBooleanExtra("isSelectDate", false);
		
		// Defaults to the current moment and is replaced by the "date" extra when one is passed.
		Calendar c = Calendar.getInstance();
		
		// In date-only mode the tabs are hidden, so updateDisplay stays on the date branch through
		// selectDateOnly.
		if (selectDateOnly) {
			tabs.setVisibility(View.GONE);
			timePicker.setVisibility(View.GONE);
			datePicker.setVisibility(View.VISIBLE);
		} else {
			tabs.setVisibility(View.VISIBLE);
			timePicker.setVisibility(View.VISIBLE);
			datePicker.setVisibility(View.GONE);
		}
		
		if (date != null) {
			c.setTime(date);
		}
		
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);

		timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
		// Sets the starting date and the change listener in one call.
		datePicker.init(year, month, day, new DateChangedListener(this));

		// Shows the starting value, which also sets selectedDate before any picker change.
		updateDisplay();
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.base_right_text_id).setOnClickListener(
				new SelectTimeConfirmListener(this));
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

}
